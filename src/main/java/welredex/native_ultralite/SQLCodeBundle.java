/*
 * Supplies French message templates for UltraLite SQL codes as a ResourceBundle, keyed by the code
 * written as a decimal string. Positive keys are warnings and notices, and negative keys are
 * errors. ResourceBundle reads the table through getContents, so a lookup such as
 * getString("-141") yields a template. The {0}, {1} and {2} markers in a template are the
 * positions where message arguments go. The bundle keeps no state beyond the static table, so one
 * instance serves every lookup.
 */
package welredex.native_ultralite;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means lookups are answered from the pairs returned by getContents,
 * not from a properties file. The class name has no locale suffix, so ResourceBundle.getBundle
 * treats it as the base bundle of the welredex.native_ultralite.SQLCodeBundle family. A locale
 * with no variant of its own therefore receives these French texts. A key missing from the table
 * makes getString throw MissingResourceException unless a parent bundle supplies it.
 */
public class SQLCodeBundle extends ListResourceBundle {
    /**
     * Each row is a {key, template} pair, and the keys are Strings, so a caller holding the int
     * -908 must look up "-908". The sign matters: "134" and "-134" are separate entries. Formatted
     * with argument T, "-141" reads La table "T" est introuvable. "-121" is only {0}, so the whole
     * text is the argument. "-131" takes two arguments and "-198" takes three. "-163" places {1}
     * before {0}, so arguments are matched by index, not by where they fall in the sentence.
     * Entries without markers, such as "-78", take no arguments.
     */
    static final Object[][] contents = {
        {"134", "Le curseur UltraLite (ou l\"ensemble de r\u00e9sultats ou la table) a \u00e9t\u00e9 restaur\u00e9"}, {"133", "La connexion UltraLite a \u00e9t\u00e9 restaur\u00e9e"}, 
        {"130", "Impossible de convertir une ligne dans le nouveau format de sch\u00e9ma"}, {"123", "La base de donn\u00e9es a \u00e9t\u00e9 cr\u00e9\u00e9e sans aucun sch\u00e9ma"}, {"111", "L\"instruction ne peut pas \u00eatre ex\u00e9cut\u00e9e"}, 
        {"100", "La ligne est introuvable"}, {"-75", "La demande de d\u00e9marrage/d\"arr\u00eat de la base de donn\u00e9es a \u00e9t\u00e9 refus\u00e9e"}, {"-78", "La m\u00e9moire dynamique est \u00e9puis\u00e9e"}, {"-82", "La base de donn\u00e9es sp\u00e9cifi\u00e9e n\"a pas pu \u00eatre d\u00e9marr\u00e9e : {0}"},
        {"-84", "La base de donn\u00e9es sp\u00e9cifi\u00e9e est incorrecte"}, {"-85", "Erreur de communication"}, {"-87", "Le nom de la base de donn\u00e9es est requis pour pouvoir d\u00e9marrer le serveur"}, {"-89", "Le serveur de base de donn\u00e9es ne fonctionne pas en mode multi-utilisateur"}, 
        {"-95", "Erreur d\"analyse : {0}"}, {"-96", "Le serveur de base de donn\u00e9es fonctionne d\u00e9j\u00e0"}, {"-102", "La limite de connexion au serveur de base de donn\u00e9es est d\u00e9pass\u00e9e"}, {"-103", "Le mot de passe ou l\"ID utilisateur est incorrect"}, 
        {"-105", "Impossible de d\u00e9marrer le serveur ou la base de donn\u00e9es -- {0}"}, {"-108", "La connexion est introuvable"}, {"-110", "L\"\u00e9l\u00e9ment \"{0}\" existe d\u00e9j\u00e0"}, {"-111", "Le nom d\"index \"{0}\" n\"est pas unique"}, 
        {"-113", "La d\u00e9finition de la colonne \"{0}\" de la cl\u00e9 \u00e9trang\u00e8re est diff\u00e9rente de celle de la cl\u00e9 primaire"}, {"-118", "La table \"{0}\" ne poss\u00e8de pas de cl\u00e9 primaire"}, {"-121", "{0}"}, 
        {"-126", "La table ne peut pas avoir deux cl\u00e9s primaires"}, {"-127", "Impossible de modifier une colonne dans un index"}, {"-130", "L\"instruction est incorrecte"}, {"-131", "Il existe une erreur de syntaxe pr\u00e8s de \"{0}\" {1}"}, 
        {"-134", "La fonction \"{0}\" n\"est pas impl\u00e9ment\u00e9e"}, {"-140", "L\"ID utilisateur \"{0}\" n\"existe pas"}, {"-141", "La table \"{0}\" est introuvable"}, {"-142", "L\"alias \"{0}\" est introuvable"}, 
        {"-143", "La colonne \"{0}\" est introuvable"}, {"-144", "La colonne \"{0}\" a \u00e9t\u00e9 trouv\u00e9e dans plusieurs tables -- un alias est requis"}, {"-145", "La cl\u00e9 \u00e9trang\u00e8re \"{0}\" est introuvable"}, 
        {"-148", "La fonction \"{0}\" est inconnue"}, {"-149", "La r\u00e9f\u00e9rence \u00e0 \"{0}\" de la fonction ou de la colonne doit \u00e9galement figurer dans GROUP BY"}, {"-150", "L\"utilisation de la fonction d\"agr\u00e9gat est incorrecte"}, 
        {"-151", "La sous-requ\u00eate ne permet de choisir qu\"un seul \u00e9l\u00e9ment dans la liste de s\u00e9lection"}, {"-152", "Sp\u00e9cification d\"ORDER BY incorrecte"}, {"-154", "Le nombre de param\u00e8tres de la fonction \"{0}\" est incorrect"}, {"-156", "L\"expression pr\u00e8s de \"{0}\" est incorrecte"}, 
        {"-157", "Impossible de convertir {0} en {1}"}, {"-158", "La valeur {0} est en dehors de l\"intervalle admis pour la cible"}, {"-163", "La colonne {1} de la table sous-jacente \"{0}\" n\"a pas de nom"}, {"-172", "Le curseur est d\u00e9j\u00e0 ouvert"}, 
        {"-180", "Le curseur n\"est pas ouvert"}, {"-181", "Aucune variable d\"indicateur n\"a \u00e9t\u00e9 fournie pour le r\u00e9sultat NULL"}, {"-183", "L\"index \"{0}\" est introuvable"}, {"-187", "Tentative d\"op\u00e9ration sur le curseur incorrecte"}, 
        {"-191", "La colonne \"{0}\" de la table \"{1}\" ne peut pas \u00eatre modifi\u00e9e"}, {"-193", "La cl\u00e9 primaire de la table \"{0}\" n\"est pas unique"}, {"-194", "Aucune valeur n\"a \u00e9t\u00e9 sp\u00e9cifi\u00e9e pour la cl\u00e9 primaire de la cl\u00e9 \u00e9trang\u00e8re \"{0}\" dans la table \"{1}\""}, {"-195", "La colonne \"{0}\" de la table \"{1}\" ne peut pas contenir la valeur NULL"}, 
        {"-196", "L\"index \"{0}\" de la table \"{1}\" ne serait pas unique"}, {"-197", "Aucune ligne de curseur n\"est actuellement s\u00e9lectionn\u00e9e"}, {"-198", "La cl\u00e9 primaire de la ligne de la table \"{0}\" est r\u00e9f\u00e9renc\u00e9e par la cl\u00e9 \u00e9trang\u00e8re \"{1}\" dans la table \"{2}\""}, {"-201", "La configuration de l\"option \"{0}\" est incorrecte"}, 
        {"-210", "La ligne dans \"{1}\" de l\"utilisateur \"{0}\" est verrouill\u00e9e"}, {"-214", "Cette table est actuellement utilis\u00e9e"}, {"-250", "L\"identificateur \"{0}\" est trop long"}, {"-251", "La cl\u00e9 \u00e9trang\u00e8re \"{0}\" de la table \"{1}\" est le double d\"une cl\u00e9 \u00e9trang\u00e8re existante"}, 
        {"-280", "La publication \"{0}\" est introuvable"}, {"-281", "La table \"{0}\" ne contient pas de publication"}, {"-299", "L\"instruction a \u00e9t\u00e9 interrompue par l\"utilisateur"}, {"-300", "Une erreur SQL est survenue \u00e0 l\"ex\u00e9cution  --  {0}"}, 
        {"-301", "Une erreur interne est survenue dans la base de donn\u00e9es {0} -- la transaction a \u00e9t\u00e9 annul\u00e9e"}, {"-309", "Erreur de m\u00e9moire -- transaction annul\u00e9e"}, {"-602", "Impossible d\"ouvrir le fichier \"{0}\" -- {1}"}, {"-604", "Un dbspace a atteint sa taille de fichier maximale"}, 
        {"-620", "La biblioth\u00e8que dynamique \"{0}\" n\"a pas pu \u00eatre charg\u00e9e"}, {"-622", "Aucune ressource n\"a pu \u00eatre allou\u00e9e pour appeler une fonction externe"}, {"-624", "Le type de donn\u00e9es de l\"expression n\"est pas support\u00e9"}, {"-628", "Une division par z\u00e9ro a \u00e9t\u00e9 effectu\u00e9e"}, 
        {"-638", "Des donn\u00e9es de cha\u00eene sont tronqu\u00e9es \u00e0 droite"}, {"-645", "Impossible de cr\u00e9er la base de donn\u00e9es : {0}"}, {"-651", "Une tentative de suppression de la base de donn\u00e9es \"{0}\" a \u00e9chou\u00e9"}, {"-669", "Il est actuellement impossible d\"appeler la m\u00e9thode \"{0}\""}, {"-673", "La mise \u00e0 niveau de la base de donn\u00e9es est impossible"}, 
        {"-678", "Le nom d\"index \"{0}\" est ambigu"}, {"-685", "La limite du gestionnaire de ressources de \"{0}\" a \u00e9t\u00e9 d\u00e9pass\u00e9e"}, {"-689", "L\"index du param\u00e8tre d\"entr\u00e9e se trouve en dehors de l\"intervalle admis"}, {"-735", "Le param\u00e8tre est incorrect"}, {"-749", "Fonctionnalit\u00e9 non disponible avec UltraLite"}, 
        {"-755", "Synchronisation ou mise \u00e0 jour avec des transactions non valid\u00e9es impossible"}, {"-760", "Identificateur SQL incorrect"}, {"-767", "Impossible de trouver la souscription de synchronisation avec le nom \"{0}\""}, {"-794", "La validation du t\u00e9l\u00e9chargement par le serveur de synchronisation a \u00e9chou\u00e9"}, 
        {"-812", "La liste de s\u00e9lection pour la table sous-jacente \"{0}\" n\"a aucune expression correspondant \u00e0 \"{1}\""}, {"-817", "trop de tables temporaires dans la connexion"}, {"-830", "L\"alias \"{0}\" n\"est pas unique"}, {"-831", "La d\u00e9finition pour l\"alias \"{0}\" doit appara\u00eetre avant sa premi\u00e8re r\u00e9f\u00e9rence"}, 
        {"-834", "La colonne \"{0}\" n\"a pas \u00e9t\u00e9 trouv\u00e9e dans la table \"{1}\""}, {"-839", "Le transfert a \u00e9chou\u00e9 en raison de conflits avec les lignes existantes."}, {"-840", "Cl\u00e9 de cryptage incorrecte ou manquante"}, {"-854", "La r\u00e9f\u00e9rence de la fonction ou de la colonne \u00e0 \"{0}\" dans la clause ORDER BY est incorrecte"}, 
        {"-857", "La synchronisation a \u00e9chou\u00e9 en raison d\"une erreur sur le serveur: {0}"}, {"-862", "L\"expression d\"agr\u00e9gat \"{0}\" doit figurer soit dans la liste de s\u00e9lection, soit dans une sous-requ\u00eate de clause HAVING"}, {"-867", "Impossible de modifier le user_name de synchronisation lorsque l\"\u00e9tat du dernier t\u00e9l\u00e9chargement est inconnu."}, {"-869", "Le serveur de base de donn\u00e9es ne peut pas convertir les donn\u00e9es depuis/vers le jeu de caract\u00e8res \"{0}\""}, {"-908", "Une op\u00e9ration incorrecte a \u00e9t\u00e9 effectu\u00e9e sur un(e) \"{0}\" ferm\u00e9(e)"}, 
        {"-934", "La base de donn\u00e9es sp\u00e9cifi\u00e9e n\"a pas pu \u00eatre d\u00e9marr\u00e9e : le serveur doit \u00eatre mis \u00e0 niveau pour d\u00e9marrer la base {0}"}, {"-951", "Impossible d\"acc\u00e9der au fichier de sch\u00e9ma \"{0}\""}, {"-952", "L\"\u00e9tat du dernier t\u00e9l\u00e9chargement de synchronisation est inconnu"}, {"-953", "La mise \u00e0 jour d\"un sch\u00e9ma n\"est actuellement pas autoris\u00e9e"}, 
        {"-954", "Impossible de trouver la base de donn\u00e9es \"{0}\""}, {"-955", "Cette connexion existe d\u00e9j\u00e0"}, {"-956", "Les informations relatives \u00e0 la synchronisation sont incompl\u00e8tes ou incorrectes, v\u00e9rifiez \"{0}\""}, {"-974", "L\"E/S du fichier a \u00e9chou\u00e9 pour \"{0}\""}, 
        {"-975", "ID de volume incorrect pour \"{0}\""}, {"-977", "La biblioth\u00e8que d\"ex\u00e9cution UltraLite est incompatible avec le fichier de base de donn\u00e9es"}};
    /**
     * ListResourceBundle calls this to build its lookup table. The same static array comes back on
     * every call, so all instances of the bundle share one set of pairs.
     */
    public Object[][] getContents() {
        // Returning the field directly means the bundle sees exactly the rows written in contents.
        // Their order does not change lookups, because each key in the table is distinct and the
        // rows are found by key.
        return contents;
    }

}

/*
 * Stand-in for the native runtime library of the package welredex.native_ultralite. The real
 * library is a whole database engine and can't be had here: this one builds an in-memory database
 * from a plain-text schema file (its form is in README.md), keeps schema and sync parameters, and
 * implements only the natives that the Java classes call. It has no storage and no
 * synchronization.
 *
 * Every struct it hands to Java is known there by its key: a small positive number that indexes
 * the table `objects`. 0 is no key.
 */
#include <ctype.h>
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

#define FN(type, cls, name) JNIEXPORT type JNICALL Java_welredex_native_1ultralite_##cls##_##name##_1
#define PUSH(array, count) (array = realloc(array, ((count) + 1) * sizeof *(array)), \
                            memset(&(array)[count], 0, sizeof *(array)), &(array)[(count)++])

/* ---- keys ---- */

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static void **objects;
static jint capacity;

static jint addObject(void *object)
{
    jint key, old;
    pthread_mutex_lock(&lock);
    for (key = 1; key < capacity && objects[key] != NULL; key++)
        ;
    if (key >= capacity) {
        old = capacity;
        capacity = capacity ? capacity * 2 : 64;
        objects = realloc(objects, capacity * sizeof *objects);
        memset(objects + old, 0, (capacity - old) * sizeof *objects);
    }
    objects[key] = object;
    pthread_mutex_unlock(&lock);
    return key;
}

static void *object(jint key)
{
    void *found;
    pthread_mutex_lock(&lock);
    found = key > 0 && key < capacity ? objects[key] : NULL;
    pthread_mutex_unlock(&lock);
    return found;
}

static void dropObject(jint key)
{
    pthread_mutex_lock(&lock);
    objects[key] = NULL;
    pthread_mutex_unlock(&lock);
}

/* ---- strings and errors ---- */

static char *copyString(JNIEnv *env, jstring text)
{
    const char *chars;
    char *copy;
    if (text == NULL)
        return NULL;
    chars = (*env)->GetStringUTFChars(env, text, NULL);
    copy = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
    return copy;
}

static jstring javaString(JNIEnv *env, const char *text)
{
    return text != NULL ? (*env)->NewStringUTF(env, text) : NULL;
}

static void setString(char **field, char *value)
{
    free(*field);
    *field = value;
}

/* Throws java.sql.SQLException(DatabaseManager.getSQLMsg(code, parm1, parm2, null), null, code). */
static void throwSQL(JNIEnv *env, jint code, const char *parm1, const char *parm2)
{
    jclass manager = (*env)->FindClass(env, "welredex/native_ultralite/DatabaseManager");
    jmethodID getSQLMsg = (*env)->GetStaticMethodID(env, manager, "getSQLMsg",
        "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jobject text = (*env)->CallStaticObjectMethod(env, manager, getSQLMsg, code,
        javaString(env, parm1), javaString(env, parm2), NULL);
    jclass exception = (*env)->FindClass(env, "java/sql/SQLException");
    jmethodID init = (*env)->GetMethodID(env, exception, "<init>", "(Ljava/lang/String;Ljava/lang/String;I)V");
    (*env)->Throw(env, (*env)->NewObject(env, exception, init, text, NULL, code));
}

/* ---- the database, as the schema file declares it ---- */

typedef struct {
    char *name, *defaultText;
    jboolean notNull;
} Column;

typedef struct {
    char *name;
    jboolean primary;
    int columnCount;
    char **columns;
    jint key;
} Index;

typedef struct Database Database;

typedef struct {
    char *name;
    jboolean uploadUnchangedRows;
    int columnCount, indexCount;
    Column *columns;
    Index *indexes;
    Database *database;
    jint key;
} Table;

typedef struct {
    char *name;
    int tableCount;
    char **tables;
} Publication;

struct Database {
    int tableCount, publicationCount;
    Table *tables;
    Publication *publications;
};

static void freeNames(char **names, int count)
{
    while (count-- > 0)
        free(names[count]);
    free(names);
}

/* Frees the database and drops the keys of its tables and indexes. */
static void freeDatabase(Database *db)
{
    int t, n;
    for (t = 0; t < db->tableCount; t++) {
        Table *table = &db->tables[t];
        for (n = 0; n < table->columnCount; n++) {
            free(table->columns[n].name);
            free(table->columns[n].defaultText);
        }
        for (n = 0; n < table->indexCount; n++) {
            if (table->indexes[n].key != 0)
                dropObject(table->indexes[n].key);
            free(table->indexes[n].name);
            freeNames(table->indexes[n].columns, table->indexes[n].columnCount);
        }
        if (table->key != 0)
            dropObject(table->key);
        free(table->name);
        free(table->columns);
        free(table->indexes);
    }
    for (n = 0; n < db->publicationCount; n++) {
        free(db->publications[n].name);
        freeNames(db->publications[n].tables, db->publications[n].tableCount);
    }
    free(db->tables);
    free(db->publications);
    free(db);
}

/* The next word of *line, ended in place, or NULL at the end of the line. */
static char *word(char **line)
{
    char *start, *end = *line;
    while (isspace((unsigned char)*end))
        end++;
    if (*end == '\0')
        return *line = end, NULL;
    start = end;
    while (*end != '\0' && !isspace((unsigned char)*end))
        end++;
    if (*end != '\0')
        *end++ = '\0';
    *line = end;
    return start;
}

static int is(const char *word, const char *keyword)
{
    return word != NULL && strcasecmp(word, keyword) == 0;
}

/*
 * Adds one line of the schema file to db. Returns NULL when the line fits, else the first word that
 * doesn't: the word whose follower is missing where the line ends too soon.
 */
static const char *parseLine(Database *db, char *line)
{
    char *keyword = word(&line), *name, *next;
    Table *table = db->tableCount > 0 ? &db->tables[db->tableCount - 1] : NULL;
    if (keyword == NULL || keyword[0] == '#')
        return NULL;
    if (is(keyword, "publication")) {
        Publication *publication;
        if ((name = word(&line)) == NULL || (next = word(&line)) == NULL)
            return keyword;
        publication = PUSH(db->publications, db->publicationCount);
        publication->name = strdup(name);
        for (; next != NULL; next = word(&line))
            *PUSH(publication->tables, publication->tableCount) = strdup(next);
        return NULL;
    }
    if (is(keyword, "table")) {
        if ((name = word(&line)) == NULL)
            return keyword;
        table = PUSH(db->tables, db->tableCount);
        table->name = strdup(name);
        next = word(&line);
        if (is(next, "upload_unchanged_rows")) {
            table->uploadUnchangedRows = JNI_TRUE;
            next = word(&line);
        }
        return next;
    }
    if (table == NULL || !(is(keyword, "column") || is(keyword, "index")))
        return keyword;
    if ((name = word(&line)) == NULL)
        return keyword;
    next = word(&line);
    if (is(keyword, "column")) {
        Column *column = PUSH(table->columns, table->columnCount);
        column->name = strdup(name);
        if (is(next, "not")) {
            char *null = word(&line);
            if (!is(null, "null"))
                return null != NULL ? null : next;
            column->notNull = JNI_TRUE;
            next = word(&line);
        }
        if (is(next, "default")) {
            while (isspace((unsigned char)*line))
                line++;
            if (*line == '\0')
                return next;
            column->defaultText = strdup(line);
            next = NULL;
        }
        return next;
    } else {
        Index *index = PUSH(table->indexes, table->indexCount);
        index->name = strdup(name);
        if (is(next, "primary")) {
            index->primary = JNI_TRUE;
            next = word(&line);
        }
        if (next == NULL)
            return keyword;
        for (; next != NULL; next = word(&line))
            *PUSH(index->columns, index->columnCount) = strdup(next);
        return NULL;
    }
}

/* ---- SchemaParms ---- */

typedef struct {
    char *schemaOnCE, *schemaOnDesktop, *additionalParms, *parmsUsed;
} SchemaParms;

FN(jint, SchemaParms, constructor)(JNIEnv *env, jclass cls, jint unused)
{
    return addObject(calloc(1, sizeof(SchemaParms)));
}

FN(void, SchemaParms, update)(JNIEnv *env, jobject self, jint key, jstring schemaOnCE,
                              jstring schemaOnDesktop, jstring additionalParms)
{
    SchemaParms *parms = object(key);
    setString(&parms->schemaOnCE, copyString(env, schemaOnCE));
    setString(&parms->schemaOnDesktop, copyString(env, schemaOnDesktop));
    setString(&parms->additionalParms, copyString(env, additionalParms));
}

/* The only field read is PARMS_USED. */
FN(jstring, SchemaParms, getString)(JNIEnv *env, jobject self, jint key, jint field)
{
    return javaString(env, ((SchemaParms *)object(key))->parmsUsed);
}

FN(void, SchemaParms, destruct)(JNIEnv *env, jobject self, jint key)
{
    SchemaParms *parms = object(key);
    free(parms->schemaOnCE);
    free(parms->schemaOnDesktop);
    free(parms->additionalParms);
    free(parms->parmsUsed);
    free(parms);
    dropObject(key);
}

/* ---- DatabaseManager and Connection ---- */

/* Builds a database from the schema file that the parms name for the desktop; returns its key. */
FN(jint, DatabaseManager, createDatabase)(JNIEnv *env, jclass cls, jint parmsKey)
{
    SchemaParms *parms = object(parmsKey);
    FILE *file = parms->schemaOnDesktop != NULL ? fopen(parms->schemaOnDesktop, "r") : NULL;
    Database *db;
    char *line = NULL, lineNumber[16];
    const char *misfit = NULL;
    size_t size = 0;
    ssize_t length;
    int number = 0, t, n;
    if (file == NULL) {
        throwSQL(env, -951, parms->schemaOnDesktop, NULL);
        return 0;
    }
    db = calloc(1, sizeof *db);
    while (misfit == NULL && (length = getline(&line, &size, file)) >= 0) {
        number++;
        while (length > 0 && isspace((unsigned char)line[length - 1]))
            line[--length] = '\0';
        if ((misfit = parseLine(db, line)) != NULL) {
            snprintf(lineNumber, sizeof lineNumber, "%d", number);
            throwSQL(env, -131, misfit, lineNumber);
        }
    }
    free(line);
    fclose(file);
    if (misfit != NULL) {
        freeDatabase(db);
        return 0;
    }
    for (t = 0; t < db->tableCount; t++) {
        db->tables[t].database = db;
        db->tables[t].key = addObject(&db->tables[t]);
        for (n = 0; n < db->tables[t].indexCount; n++)
            db->tables[t].indexes[n].key = addObject(&db->tables[t].indexes[n]);
    }
    free(parms->parmsUsed);
    parms->parmsUsed = malloc(strlen(parms->schemaOnDesktop) + 2
                              + (parms->additionalParms != NULL ? strlen(parms->additionalParms) : 0));
    strcpy(parms->parmsUsed, parms->schemaOnDesktop);
    if (parms->additionalParms != NULL)
        strcat(strcat(parms->parmsUsed, ";"), parms->additionalParms);
    return addObject(db);
}

/* The key of the table in the given slot (its place in the schema file, from 1), or 0. */
FN(jint, Connection, getKey)(JNIEnv *env, jobject self, jint connKey, jint slot, jboolean table)
{
    Database *db = object(connKey);
    return db != NULL && slot >= 1 && slot <= db->tableCount ? db->tables[slot - 1].key : 0;
}

FN(void, Connection, close)(JNIEnv *env, jclass cls, jint connKey)
{
    Database *db = object(connKey);
    if (db != NULL) {
        freeDatabase(db);
        dropObject(connKey);
    }
}

/* ---- SyncInfo ---- */

typedef struct {
    int authParmCount;
    char **authParms;
    jboolean checkpointStore, disableConcurrency, downloadOnly, keepPartialDownload, pingOnly,
             resumePartialDownload, sendColumnNames, sendDownloadAck, uploadOnly;
    char *newPassword, *password, *streamParms, *userName, *version;
    jint publicationMask;
    jshort stream;
} SyncInfo;

#define VALUE(type, name, field) \
    FN(type, SyncInfo, get##name)(JNIEnv *env, jclass cls, jint key) \
    { return ((SyncInfo *)object(key))->field; } \
    FN(void, SyncInfo, set##name)(JNIEnv *env, jclass cls, jint key, type value) \
    { ((SyncInfo *)object(key))->field = value; }
#define STRING(name, field) \
    FN(jstring, SyncInfo, get##name)(JNIEnv *env, jclass cls, jint key) \
    { return javaString(env, ((SyncInfo *)object(key))->field); } \
    FN(void, SyncInfo, set##name)(JNIEnv *env, jclass cls, jint key, jstring value) \
    { setString(&((SyncInfo *)object(key))->field, copyString(env, value)); }

VALUE(jboolean, CheckpointStore, checkpointStore)
VALUE(jboolean, DisableConcurrency, disableConcurrency)
VALUE(jboolean, DownloadOnly, downloadOnly)
VALUE(jboolean, KeepPartialDownload, keepPartialDownload)
VALUE(jboolean, PingOnly, pingOnly)
VALUE(jboolean, ResumePartialDownload, resumePartialDownload)
VALUE(jboolean, SendColumnNames, sendColumnNames)
VALUE(jboolean, SendDownloadAck, sendDownloadAck)
VALUE(jboolean, UploadOnly, uploadOnly)
VALUE(jint, PublicationMask, publicationMask)
VALUE(jshort, Stream, stream)
STRING(NewPassword, newPassword)
STRING(Password, password)
STRING(StreamParms, streamParms)
STRING(UserName, userName)
STRING(Version, version)

FN(jint, SyncInfo, getNumAuthParms)(JNIEnv *env, jclass cls, jint key)
{
    return ((SyncInfo *)object(key))->authParmCount;
}

/* Keeps the values below the new count; the ones added are null. */
FN(void, SyncInfo, setNumAuthParms)(JNIEnv *env, jclass cls, jint key, jint count)
{
    SyncInfo *info = object(key);
    while (info->authParmCount > count)
        free(info->authParms[--info->authParmCount]);
    while (info->authParmCount < count)
        *PUSH(info->authParms, info->authParmCount) = NULL;
}

FN(jstring, SyncInfo, getAuthParm)(JNIEnv *env, jclass cls, jint key, jint index)
{
    return javaString(env, ((SyncInfo *)object(key))->authParms[index]);
}

FN(void, SyncInfo, setAuthParm)(JNIEnv *env, jclass cls, jint key, jint index, jstring value)
{
    setString(&((SyncInfo *)object(key))->authParms[index], copyString(env, value));
}

static char *copyText(const char *text)
{
    return text != NULL ? strdup(text) : NULL;
}

static void freeSyncInfo(SyncInfo *info)
{
    freeNames(info->authParms, info->authParmCount);
    free(info->newPassword);
    free(info->password);
    free(info->streamParms);
    free(info->userName);
    free(info->version);
}

FN(jint, SyncInfo, constructor)(JNIEnv *env, jclass cls)
{
    return addObject(calloc(1, sizeof(SyncInfo)));
}

/* Copies every value of the source into the destination; strings and auth parms are copied. */
FN(void, SyncInfo, copyFrom)(JNIEnv *env, jclass cls, jint destinationKey, jint sourceKey)
{
    SyncInfo *destination = object(destinationKey), *source = object(sourceKey);
    int n;
    if (destination == source)
        return;
    freeSyncInfo(destination);
    *destination = *source;
    destination->authParms = calloc(source->authParmCount, sizeof(char *));
    for (n = 0; n < source->authParmCount; n++)
        destination->authParms[n] = copyText(source->authParms[n]);
    destination->newPassword = copyText(source->newPassword);
    destination->password = copyText(source->password);
    destination->streamParms = copyText(source->streamParms);
    destination->userName = copyText(source->userName);
    destination->version = copyText(source->version);
}

FN(void, SyncInfo, destructor)(JNIEnv *env, jclass cls, jint key)
{
    SyncInfo *info = object(key);
    freeSyncInfo(info);
    free(info);
    dropObject(key);
}

/* ---- TableSchema ---- */

/* The slot of the table that the database has under that name, or 0. */
FN(jint, Connection, getTableSlot)(JNIEnv *env, jobject self, jint connKey, jstring tableName)
{
    Database *db = object(connKey);
    const char *name = (*env)->GetStringUTFChars(env, tableName, NULL);
    int t, slot = 0;
    for (t = 0; db != NULL && t < db->tableCount && slot == 0; t++)
        if (is(name, db->tables[t].name))
            slot = t + 1;
    (*env)->ReleaseStringUTFChars(env, tableName, name);
    return slot;
}

static Column *findColumn(Table *table, const char *name)
{
    int n;
    for (n = 0; n < table->columnCount; n++)
        if (is(name, table->columns[n].name))
            return &table->columns[n];
    return NULL;
}

/* The column of the table under that name; NULL, with -143 raised, when the table has none. */
static Column *column(JNIEnv *env, jint key, jstring columnName)
{
    const char *name = (*env)->GetStringUTFChars(env, columnName, NULL);
    Column *found = findColumn(object(key), name);
    if (found == NULL)
        throwSQL(env, -143, name, NULL);
    (*env)->ReleaseStringUTFChars(env, columnName, name);
    return found;
}

static jboolean hasDefault(Column *column, const char *text)
{
    return column != NULL && is(column->defaultText, text);
}

/* N of a "global autoincrement(N)" default, 0 of a "global autoincrement" one, -1 for any other. */
static jlong globalPartitionSize(Column *column)
{
    static const char global[] = "global autoincrement";
    const char *text = column != NULL ? column->defaultText : NULL;
    char *end;
    jlong size;
    if (text == NULL || strncasecmp(text, global, sizeof global - 1) != 0)
        return -1;
    text += sizeof global - 1;
    if (*text == '\0')
        return 0;
    if (*text != '(')
        return -1;
    size = strtoll(text + 1, &end, 10);
    return end != text + 1 && strcmp(end, ")") == 0 ? size : -1;
}

FN(jstring, TableSchema, getName)(JNIEnv *env, jobject self, jint key)
{
    return javaString(env, ((Table *)object(key))->name);
}

FN(jstring, TableSchema, getColumnDefaultValue)(JNIEnv *env, jobject self, jint key, jstring name)
{
    Column *found = column(env, key, name);
    return found != NULL ? javaString(env, found->defaultText) : NULL;
}

FN(jboolean, TableSchema, isColumnNullable)(JNIEnv *env, jobject self, jint key, jstring name)
{
    Column *found = column(env, key, name);
    return found != NULL && !found->notNull;
}

FN(jboolean, TableSchema, isColumnAutoIncrement)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return hasDefault(column(env, key, name), "autoincrement");
}

FN(jboolean, TableSchema, isColumnGlobalAutoIncrement)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return globalPartitionSize(column(env, key, name)) >= 0;
}

FN(jlong, TableSchema, getColumnGlobalPartitionSize)(JNIEnv *env, jobject self, jint key, jstring name)
{
    jlong size = globalPartitionSize(column(env, key, name));
    return size > 0 ? size : 0;
}

FN(jboolean, TableSchema, isColumnCurrentTimestamp)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return hasDefault(column(env, key, name), "current timestamp");
}

FN(jboolean, TableSchema, isColumnCurrentTime)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return hasDefault(column(env, key, name), "current time");
}

FN(jboolean, TableSchema, isColumnCurrentDate)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return hasDefault(column(env, key, name), "current date");
}

FN(jboolean, TableSchema, isColumnNewUUID)(JNIEnv *env, jobject self, jint key, jstring name)
{
    return hasDefault(column(env, key, name), "newid()");
}

FN(jint, TableSchema, getIndexCount)(JNIEnv *env, jobject self, jint key)
{
    return ((Table *)object(key))->indexCount;
}

/* indexNum runs from 1 to the index count, in the order the schema file declares them. */
FN(jstring, TableSchema, getIndexName)(JNIEnv *env, jobject self, jint key, jint indexNum)
{
    Table *table = object(key);
    if (indexNum < 1 || indexNum > table->indexCount) {
        throwSQL(env, -689, NULL, NULL);
        return NULL;
    }
    return javaString(env, table->indexes[indexNum - 1].name);
}

FN(jint, TableSchema, getIndex)(JNIEnv *env, jobject self, jint key, jint connKey, jstring indexName)
{
    Table *table = object(key);
    const char *name = (*env)->GetStringUTFChars(env, indexName, NULL);
    jint found = -183;
    int n;
    for (n = 0; n < table->indexCount && found < 0; n++)
        if (is(name, table->indexes[n].name))
            found = table->indexes[n].key;
    (*env)->ReleaseStringUTFChars(env, indexName, name);
    return found;
}

FN(jint, TableSchema, getPrimaryKey)(JNIEnv *env, jobject self, jint key, jint connKey)
{
    Table *table = object(key);
    int n;
    for (n = 0; n < table->indexCount; n++)
        if (table->indexes[n].primary)
            return table->indexes[n].key;
    return -118;
}

/* The first index, in declared order, whose first column is that column. */
FN(jint, TableSchema, getOptimalIndex)(JNIEnv *env, jobject self, jint key, jint connKey, jstring columnName)
{
    Table *table = object(key);
    const char *name = (*env)->GetStringUTFChars(env, columnName, NULL);
    jint found = findColumn(table, name) != NULL ? -183 : -143;
    int n;
    for (n = 0; n < table->indexCount && found == -183; n++)
        if (is(name, table->indexes[n].columns[0]))
            found = table->indexes[n].key;
    (*env)->ReleaseStringUTFChars(env, columnName, name);
    return found;
}

FN(jboolean, TableSchema, isInPublication)(JNIEnv *env, jobject self, jint key, jstring publicationName)
{
    Table *table = object(key);
    Database *db = table->database;
    const char *name = (*env)->GetStringUTFChars(env, publicationName, NULL);
    Publication *publication = NULL;
    jboolean in = JNI_FALSE;
    int n;
    for (n = 0; n < db->publicationCount && publication == NULL; n++)
        if (is(name, db->publications[n].name))
            publication = &db->publications[n];
    if (publication == NULL)
        throwSQL(env, -280, name, NULL);
    for (n = 0; publication != NULL && n < publication->tableCount; n++)
        in |= is(table->name, publication->tables[n]);
    (*env)->ReleaseStringUTFChars(env, publicationName, name);
    return in;
}

/* The stand-in has no synchronization, so no table has ever been synchronized. */
FN(jboolean, TableSchema, isNeverSynchronized)(JNIEnv *env, jobject self, jint key)
{
    return JNI_TRUE;
}

FN(jboolean, TableSchema, getUploadUnchangedRows)(JNIEnv *env, jobject self, jint key)
{
    return ((Table *)object(key))->uploadUnchangedRows;
}

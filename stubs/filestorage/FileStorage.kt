// Stands for AndroidX DataStore's file storage.
package filestorage

class FileStorage(val serializer: Any?)

// Stands for kotlin-reflect's StorageManager.
package storage

open class Storage

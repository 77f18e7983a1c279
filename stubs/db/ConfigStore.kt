// Stands for an unidentified library's configuration store.
package db

interface ConfigStore

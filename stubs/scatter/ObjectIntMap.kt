// Stands for androidx.collection's MutableObjectIntMap.
package scatter

class ObjectIntMap : LinkedHashMap<Any?, Int>()

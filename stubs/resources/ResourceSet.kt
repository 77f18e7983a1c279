// Stands for a screen's resolved resources.
package resources

class ResourceSet(val values: Map<String, Any?>)

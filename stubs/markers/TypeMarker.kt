// Stands for kotlin-reflect's KotlinTypeMarker.
package markers

interface TypeMarker

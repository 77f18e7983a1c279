// Stands for kotlin-reflect KotlinTypeRefiner.Default.
package refiner

object DefaultRefiner

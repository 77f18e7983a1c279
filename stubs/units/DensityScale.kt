// Stands for Compose's Density.
package units

class DensityScale(val density: Float, val fontScale: Float)

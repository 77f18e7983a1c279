// Stands for Compose UI layout: placed nodes.
package layout

interface PlacedNode

// Stands for Compose UI layout: placed nodes and layout specs.
package layout

interface PlacedNode

interface LayoutSpec

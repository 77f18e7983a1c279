// Stands for Compose's AnimationSpec.
package animation

interface AnimationSpecHolder

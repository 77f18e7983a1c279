// Stands for the payment SDK's list component state: the selected item.
package liststate

import listitems.SelectableItem

class ListComponentState(val selected: SelectableItem?)

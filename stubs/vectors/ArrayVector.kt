// Stand-in for a library vector backed by an array of slots.
package vectors

import entries.Entry

class ArrayVector(val slots: Array<Entry?>)

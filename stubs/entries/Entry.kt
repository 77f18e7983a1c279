// Stand-in for a library vector entry.
package entries

class Entry

// Stands for kotlin-metadata's protobuf enum entry message (ProtoBuf.EnumEntry).
package protos

class EntryProto(val name: Int)

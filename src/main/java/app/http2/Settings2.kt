package app.http2

/**
 * HTTP/2 settings. Holds up to 10 values indexed by id, together with a bitfield of which ids
 * have been set.
 */
class Settings2 {
  /** Bitfield of which ids have values. */
  private var flags: Int = 0

  private val values = IntArray(10)

  operator fun get(index: Int): Int {
    // Returns the stored value whether or not the id was set; ids never set read as 0.
    return values[index]
  }

  fun getHeaderTableSize(): Int {
    return if (flags and 0x2 != 0) values[1] else -1
  }

  fun getMaxFrameSize(): Int {
    return if (flags and 0x80 != 0) values[7] else 0xffff
  }

  fun getMaxConcurrentStreams(): Int {
    return if (flags and 0x10 != 0) values[4] else Int.MAX_VALUE
  }

  fun getInitialWindowSize(defaultValue: Int): Int {
    return if (flags and 0x20 != 0) values[5] else defaultValue
  }

  operator fun contains(index: Int): Boolean {
    // Tests the bit that set() raises for this id, e.g. id 5 checks 0x20. Kotlin takes shift
    // counts mod 32.
    return (flags and (1 shl index)) != 0
  }

  /**
   * Updates this with the setting in [other]. Any flag value that is set in [other] replaces the
   * corresponding current value in this.
   */
  fun merge(other: Settings2) {
    for (i in 0 until 10) {
      if (i in other) {
        set(i, other[i])
      }
    }
  }

  operator fun set(id: Int, value: Int): Settings2 {
    // Ids outside 0 until 10 are dropped silently and leave flags unchanged.
    if (id in 0 until values.size) {
      this.flags = this.flags or (1 shl id)
      values[id] = value
    }
    return this
  }

  fun size(): Int {
    // Number of ids set, e.g. flags 0x22 gives 2.
    return Integer.bitCount(flags)
  }

  companion object
}

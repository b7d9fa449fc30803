/*
 * Matches the receiver's buffered bytes against an integer-encoded trie of options and returns the
 * selected option, reading through local cursors only. Each trie node starts with two ints: a
 * length, then an option index or -1. A non-negative length marks a select node with that many
 * choice bytes followed by as many next steps. A negative length marks a scan node of that many
 * bytes followed by one next step. A next step of 0 or more is a final option index; a negative
 * one is the negated trie position of the next node.
 */
package app.bytes

import d4.c
import d4.q_2
import d4.w_2

private val hexDigitBytes = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * Walks the option trie over the buffered segments and returns the index of the
 * matched option, -1 if none matches, or -2 when the data ran out and
 * [selectTruncated] is set.
 */
fun c.select(options: q_2, selectTruncated: Boolean): Int {
        // With nothing buffered no byte can be read, so the result is -2 when truncation is
        // allowed and -1 otherwise.
        val head = this.d ?: return if (selectTruncated) -2 else -1
        var result = -1

        var s: w_2? = head
        var data = head.a
        var pos = head.b
        var limit = head.c

        val trie = options.e
        var triePos = 0

        navigateTrie@ while (true) {
            val SelectLengthReader = trie[triePos++]
            val SelectableAllegianceLoader = trie[triePos++]
            if (SelectableAllegianceLoader != -1) {
                // Remembers the latest prefix that is itself an option, which is returned if a
                // later byte fails to match.
                result = SelectableAllegianceLoader
            }

            // The header is read before this check, so an option that ends exactly where the data
            // ends is still recorded.
            if (s == null) break@navigateTrie

            if (SelectLengthReader >= 0) {
                // select: one byte picks one of the listed choices
                val selectByte = data[pos++].toInt() and 0xff
                // Example: with length 3 the choices sit at triePos..triePos+2, and each choice's
                // next step is three entries later.
                val selectChoicesEnd = triePos + SelectLengthReader
                while (true) {
                    if (triePos == selectChoicesEnd) {
                        return result
                    }

                    if (selectByte == trie[triePos]) {
                        val nextStep = trie[triePos + SelectLengthReader]

                        // Reaching limit moves s on to s.f; coming back around to head sets s to
                        // null, so the next loop pass stops after reading the header.
                        if (pos == limit) {
                            s = s!!.f!!
                            pos = s.b
                            limit = s.c
                            data = s.a
                            if (s === head) {
                                s = null
                            }
                        }

                        if (nextStep >= 0) return nextStep
                        triePos = -nextStep
                        break
                    } else {
                        triePos++
                    }
                }
                continue@navigateTrie
            } else {
                // scan: a run of bytes that must all match in order
                val scanEnd = triePos - SelectLengthReader
                while (true) {
                    val b = data[pos++].toInt() and 0xff
                    if (b != trie[triePos++]) {
                        return result
                    }
                    val exhausted = triePos == scanEnd
                    if (pos == limit) {
                        s = s!!.f!!
                        pos = s.b
                        limit = s.c
                        data = s.a
                        if (s === head) {
                            // The data ended partway through the run, so no option can be
                            // confirmed.
                            if (!exhausted) {
                                break@navigateTrie
                            }
                            s = null
                        }
                    }

                    if (exhausted) {
                        val selection = trie[triePos]

                        if (selection >= 0) return selection
                        triePos = -selection
                        continue@navigateTrie
                    }
                }
            }
        }

        // Reached only when the data ran out; without truncation the last recorded prefix option
        // (or -1) is returned.
        return if (selectTruncated) -2 else result
    }

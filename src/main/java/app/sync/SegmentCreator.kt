/*
 * Two-argument function reference object that builds a fresh Segment from an id and the previous
 * segment, with 0 as the third argument. INSTANCE is the shared copy callers pass around.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentCreator(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, Segment?) -> Segment {

    override fun invoke(id: Long, prev: Segment?): Segment {
        val segmentSize = Segments.SEGMENT_SIZE
        return Segment(id, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentCreator(
            2, Segments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}

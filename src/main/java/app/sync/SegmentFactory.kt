/*
 * Two-argument function reference object that returns a new Segment from an index and an optional
 * previous segment, always with 0 as the third argument. Callers use the single INSTANCE.
 */
package app.sync

import kotlin.jvm.internal.FunctionReferenceImpl

class SegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), (Long, Segment?) -> Segment   {


    override fun invoke(index: Long, prev: Segment?): Segment {
        val segmentSize = Segments.SEGMENT_SIZE
        return Segment(index, prev, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = SegmentFactory(
            2, Segments::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }

}

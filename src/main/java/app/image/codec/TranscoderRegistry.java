/*
 * Holds one untyped list whose element type depends on the reader. findCompatibleClasses expects
 * TranscoderEntry items, findEncoder expects TypeDescriptor items and applyTo expects
 * TrimPathContent items, each cast on read. So one registry should hold only the type its reader
 * casts to, or a ClassCastException follows. findEncoder and findCompatibleClasses lock on the
 * registry; add, addAll and applyTo do not.
 */
package app.image.codec;

import android.graphics.Path;

import app.registry.TypeDescriptor;

import com.airbnb.lottie.animation.content.TrimPathContent;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.utils.Utils;
import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class TranscoderRegistry {
    public final ArrayList entries;

    /**
     * Every kind, and either flag value, produces the same empty list with default capacity.
     */
    public TranscoderRegistry(int kind, boolean flag) {
        switch (kind) {
            case 1:
                this.entries = new ArrayList();
                break;
            case 2:
                this.entries = new ArrayList();
                break;
            case 3:
                this.entries = new ArrayList();
                break;
            case 4:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList();
                break;
        }
    }

    public TranscoderRegistry(int initialCapacity) {
        this.entries = new ArrayList(initialCapacity);
    }

    public void add(final Object item) {
        this.entries.add(item);
    }

    /**
     * Appends the elements of an array, Collection, Iterable or Iterator in iteration order. A
     * null argument is ignored, and any other type throws UnsupportedOperationException.
     */
    public void addAll(final Object items) {
        if (items == null) return;
        if (items instanceof Object[]) {
            final Object[] array = (Object[]) items;
            if (array.length > 0) {
                // Grows the list once before a bulk append; an empty array adds nothing.
                this.entries.ensureCapacity(this.entries.size() + array.length);
                Collections.addAll(this.entries, array);
            }
        } else if (items instanceof Collection) {
            this.entries.addAll((Collection) items);
        } else if (items instanceof Iterable) {
            for (final Object item : (Iterable) items) {
                this.entries.add(item);
            }
        } else {
            if (!(items instanceof Iterator)) {
                throw new UnsupportedOperationException("Don't know how to spread " + items.getClass());
            }
            final Iterator<?> iterator = (Iterator<?>) items;
            while (iterator.hasNext()) {
                this.entries.add(iterator.next());
            }
        }
    }

    public void applyTo(final Path path) {
        // Runs from the last entry to the first, so trims apply in reverse insertion order. Null
        // and hidden entries are skipped.
        for (int i = this.entries.size() - 1; i >= 0; --i) {
            final TrimPathContent keyframe = (TrimPathContent) this.entries.get(i);
            if (keyframe != null && !keyframe.isHidden()) {
                // Start and end are percentages and offset is in degrees. For example, 25, 75 and
                // 90 become 0.25, 0.75 and 0.25.
                Utils.applyTrimPathIfNeeded(path, ((FloatKeyframeAnimation) keyframe.getStart()).getFloatValue() / 100.0F, ((FloatKeyframeAnimation) keyframe.getEnd()).getFloatValue() / 100.0F, ((FloatKeyframeAnimation) keyframe.getOffset()).getFloatValue() / 360.0F);
            }
        }
    }

    public ResourceEncoder findEncoder(final Class<?> clazz) {
        synchronized (this) {
            // Returns the descriptor of the first entry whose type equals clazz or is a supertype
            // of it, so earlier entries win. Returns null when nothing matches.
            for (int size = this.entries.size(), i = 0; i < size; ++i) {
                final TypeDescriptor typeDescriptor = (TypeDescriptor) this.entries.get(i);
                if (typeDescriptor.type.isAssignableFrom(clazz)) {
                    return typeDescriptor.descriptor;
                }
            }
            return null;
        }
    }

    public synchronized ArrayList findCompatibleClasses(Class<?> resourceClass, Class<?> targetClass) {
        ArrayList compatibleClasses = new ArrayList();
        // When the resource class already fits the target, only targetClass is returned and no
        // entry is consulted.
        if (targetClass.isAssignableFrom(resourceClass)) {
            compatibleClasses.add(targetClass);
        } else {
            for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
                // Keeps an entry's target class when the entry accepts the resource class and its
                // output fits the target. The contains check drops duplicates and keeps first-seen
                // order.
                if (entry.sourceClass.isAssignableFrom(resourceClass) && targetClass.isAssignableFrom(entry.targetClass) && !compatibleClasses.contains(entry.targetClass)) {
                    compatibleClasses.add(entry.targetClass);
                }
            }
        }
        return compatibleClasses;
    }
}

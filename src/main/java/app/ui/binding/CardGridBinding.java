/*
 * Binds a card layout holding five image cards, five images, a name text, a count text, an icon
 * and a column guideline. bind looks up the root's children by numeric resource id in a fixed
 * order and stops at the first lookup that returns null. The id variable then still holds that
 * failing id, which is turned into a resource name for the thrown exception. When every lookup
 * succeeds, the root itself is cast to CardView and passed twice, as rootView and as cardView2.
 * The constructor only stores fields and checks nothing, so a binding built directly does none of
 * these lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardGridBinding implements ViewBinding {

    /**
     * Root card of the layout; after bind it is the same object as cardView2.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView imageCard1;

    @NonNull
    public final CardView imageCard2;

    @NonNull
    public final CardView imageCard3;

    @NonNull
    public final CardView imageCard4;

    @NonNull
    public final CardView imageCard5;

    @NonNull
    public final CardView cardView2;

    /**
     * The guideline bind finds last, just before the images.
     */
    @NonNull
    public final Guideline columnSeparator;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView nameTextView;

    @NonNull
    public final ImageView ungroupIcon;

    @NonNull
    public final TextView countTextView;

    /**
     * Arguments are stored in the order given, with no null checks; rootView and cardView2 may be
     * the same card, as bind passes them.
     */
    public CardGridBinding(@NonNull CardView rootView,
                           @NonNull CardView imageCard1,
                           @NonNull CardView imageCard2,
                           @NonNull CardView imageCard3,
                           @NonNull CardView imageCard4,
                           @NonNull CardView imageCard5,
                           @NonNull CardView cardView2,
                           @NonNull Guideline columnSeparator,
                           @NonNull ImageView imageView1,
                           @NonNull ImageView imageView2,
                           @NonNull ImageView imageView3,
                           @NonNull ImageView imageView4,
                           @NonNull ImageView imageView5,
                           @NonNull TextView nameTextView,
                           @NonNull ImageView ungroupIcon,
                           @NonNull TextView countTextView) {
        this.rootView = rootView;
        this.imageCard1 = imageCard1;
        this.imageCard2 = imageCard2;
        this.imageCard3 = imageCard3;
        this.imageCard4 = imageCard4;
        this.imageCard5 = imageCard5;
        this.cardView2 = cardView2;
        this.columnSeparator = columnSeparator;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.nameTextView = nameTextView;
        this.ungroupIcon = ungroupIcon;
        this.countTextView = countTextView;
    }

    /**
     * Returns rootView, which after bind is the view bind was called with.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a CardView, or the cast below throws ClassCastException once
     * the earlier lookups pass; each required child must be found under the root, or a
     * NullPointerException names the first one missing.
     */
    @NonNull
    public static CardGridBinding bind(@NonNull View rootView) {
        // Declared outside the nested checks so that, after any failed lookup, it still holds the
        // id that failed, for the error message.
        int id;
        id = 2131361955;
        // findChildViewById returns null when no view under the root carries this id; its generic
        // result takes the declared type, so a view of another class here throws
        // ClassCastException.
        CardView imageCard1 = ViewBindings.findChildViewById(rootView, id);
        if (imageCard1 != null) {
            id = 2131361956;
            CardView imageCard2 = ViewBindings.findChildViewById(rootView, id);
            if (imageCard2 != null) {
                id = 2131361957;
                CardView imageCard3 = ViewBindings.findChildViewById(rootView, id);
                if (imageCard3 != null) {
                    id = 2131361958;
                    CardView imageCard4 = ViewBindings.findChildViewById(rootView, id);
                    if (imageCard4 != null) {
                        id = 2131361961;
                        CardView imageCard5 = ViewBindings.findChildViewById(rootView, id);
                        if (imageCard5 != null) {
                            id = 2131361951;
                            // Like every lookup in bind this one is required: a null here ends the
                            // chain and the exception names this id.
                            LinearLayoutCompat gridLayout = ViewBindings.findChildViewById(rootView, id);
                            if (gridLayout != null) {
                                // Casts the root, not a looked-up child, so cardView2 and rootView
                                // end up as one card; the cast throws if the root is some other
                                // view type.
                                CardView cardView2 = (CardView) rootView;
                                id = 2131362081;
                                // Required like the rest; if it is absent, bind stops before any
                                // guideline is looked up.
                                ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
                                if (constraintLayout2 != null) {
                                    id = 2131362171;
                                    // Four guidelines are checked in sequence before
                                    // columnSeparator; if, say, guideline7 is missing, id holds
                                    // 2131362173 when control falls out of the nested ifs.
                                    Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
                                    if (guideline10 != null) {
                                        id = 2131362172;
                                        Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
                                        if (guideline11 != null) {
                                            id = 2131362173;
                                            Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
                                            if (guideline7 != null) {
                                                id = 2131362175;
                                                Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
                                                if (guideline9 != null) {
                                                    id = 2131362176;
                                                    // columnSeparator is the last of the five guidelines
                                                    // and the only one passed to the constructor.
                                                    Guideline columnSeparator = ViewBindings.findChildViewById(rootView, id);
                                                    if (columnSeparator != null) {
                                                        id = 2131362224;
                                                        // Images one to five follow in order; each nested
                                                        // check adds one level, so a missing image stops
                                                        // bind before either text is searched.
                                                        ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (imageView1 != null) {
                                                            id = 2131362225;
                                                            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (imageView2 != null) {
                                                                id = 2131362226;
                                                                ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
                                                                if (imageView3 != null) {
                                                                    id = 2131362227;
                                                                    ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (imageView4 != null) {
                                                                        id = 2131362230;
                                                                        ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (imageView5 != null) {
                                                                            id = 2131362232;
                                                                            // nameTextView is looked up before ungroupIcon even
                                                                            // though ungroupIcon's id is lower; the order only
                                                                            // decides which missing view is reported first when
                                                                            // several are absent.
                                                                            TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (nameTextView != null) {
                                                                                id = 2131362223;
                                                                                ImageView ungroupIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ungroupIcon != null) {
                                                                                    id = 2131362622;
                                                                                    TextView countTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (countTextView != null) {
                                                                                        // Argument order must match the constructor:
                                                                                        // cardView2 fills both the rootView and cardView2
                                                                                        // slots, and columnSeparator comes before the
                                                                                        // images.
                                                                                        return new CardGridBinding(cardView2, imageCard1,
                                                                                                imageCard2, imageCard3, imageCard4, imageCard5, cardView2,
                                                                                                columnSeparator, imageView1, imageView2, imageView3,
                                                                                                imageView4, imageView5, nameTextView, ungroupIcon,
                                                                                                countTextView);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id holding the one that failed;
        // getResourceName turns it into a package:type/entry name, so a missing countTextView
        // reports the name of resource 2131362622.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so bind declares nothing; a caller that wants to recover must catch
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

// Stand-in for the image loader that the vivo ad SDK ships as c.e.a.t: it hands on to Picasso 2.5.2.
package c.e.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class t {
    private final Picasso picasso;
    private RequestCreator request;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with */
    public static t o(Context context) {
        return new t(Picasso.with(context));
    }

    /** load */
    public t j(String url) {
        request = picasso.load(url);
        return this;
    }

    /** fit */
    public t e() {
        request.fit();
        return this;
    }

    /** into */
    public void c(ImageView target) {
        request.into(target);
    }
}

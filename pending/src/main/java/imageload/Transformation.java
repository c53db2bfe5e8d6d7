package imageload;

import I7.v_2;

import android.content.Context;

/**
 * An interface for transforming loaded resources.
 *
 * @param <T> The type of the resource to be transformed.
 */
public interface Transformation<T> extends Key {

    /**
     * Transform the given resource and return a resource containing the transformed data.
     *
     * @param context      A context.
     * @param resource     The resource to transform.
     * @param outWidth     The ideal width of the transformed resource.
     * @param outHeight    The ideal height of the transformed resource.
     */
    v_2<T> transform(Context context, v_2<T> resource, int outWidth,
                     int outHeight);
}

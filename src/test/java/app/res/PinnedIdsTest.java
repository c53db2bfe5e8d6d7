/*
 * Checks resource id constants against the app's resource table as Robolectric loads it. The first
 * test walks the public static int fields of the holder classes and requires each id's entry name
 * to equal the field name. It then pins exact type/name pairs for a few ids. The second test
 * checks that the styleable arrays hold attribute ids.
 */
package app.res;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numeric resource ids written in the code resolve to the resources public.xml pins them to. */
@RunWith(RobolectricTestRunner.class)
public class PinnedIdsTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    /** Each holder field names its resource: the entry has the field's name and the type its value's type byte gives. */
    @Test
    public void holderFieldsResolveToTheResourcesTheyName() throws Exception {
        Class<?>[] holders = {app.resources2.ViewIds.class, app.resources2.ResourceIds.class, app.resid.LayoutIds.class,
            app.resid.StyleIds.class, app.resources3.ResourceIds.class, app.navigation.ResourceIds.class,
            resources.AttrIds.class, resources.DimenIds.class, resources.DrawableIds.class, resources.StringIds.class};
        for (Class<?> holder : holders) {
            for (Field field : holder.getFields()) {
                // getFields lists public fields only; instance fields and constants that are not
                // int are skipped.
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int id = field.getInt(null);
                // The holder and field name form the assertion message, so a failure names the
                // constant.
                assertEquals(holder.getName() + "." + field.getName(),
                    field.getName(), res.getResourceEntryName(id));
            }
        }
        // Entry names alone can match across types, so these pairs also fix the type: resourceId,
        // for one, is an attr in one holder and a string in another.
        assertEquals("attr/resourceId", typeAndName(app.resid.LayoutIds.resourceId));
        assertEquals("string/resourceId", typeAndName(app.resid.StyleIds.resourceId));
        assertEquals("color/stringOne", typeAndName(resources.StringIds.stringOne));
        assertEquals("id/idA", typeAndName(app.resources2.ViewIds.idA));
        assertEquals("anim/fade_in", typeAndName(app.resources5.AttrIds.attrResId));
        assertEquals("xml/string_res_id", typeAndName(app.resources5.StringIds.stringResId));
        assertEquals("drawable/ic_shortcut_default", typeAndName(2131231589));
    }

    /** Every app attribute id in the styleable arrays is an attribute. */
    @Test
    public void styleableArraysHoldAttributes() throws Exception {
        for (Field field : app.resources.ResourceIds.class.getFields()) {
            if (field.getType() != int[].class) {
                continue;
            }
            for (int id : (int[]) field.get(null)) {
                String type = res.getResourceTypeName(id);
                // An id with no resource makes getResourceTypeName throw instead of failing this
                // assertion.
                assertEquals(field.getName(), true, type.equals("attr") || type.equals("^attr-private"));
            }
        }
    }

    private String typeAndName(int id) {
        // Gives the type and entry name joined by a slash, as in string/resourceId.
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}

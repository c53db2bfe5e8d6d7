package app.text2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class DependencyResolver {
    // Depth-first walk that appends every dependency of name before name itself
    public static final void resolveDependencies(LinkedHashSet set, LinkedHashMap linkedHashMap, ArrayList arrayList, String name) {
        // set keeps every name visited, not only the current path. A name already added to
        // arrayList is finished and is skipped; only a name still in progress is circular.
        if (set.contains(name)) {
            if (arrayList.contains(name)) {
                return;
            }
            throw new IllegalArgumentException("Circular dependency detected for " + name);
        }
        set.add(name);
        List<String> list = (List) linkedHashMap.get(name);
        // A name with no entry in the map is treated as having no dependencies.
        List validationClasses = list == null ? CollectionsKt.emptyList() : list;
        Iterator it = validationClasses.iterator();
        while (it.hasNext()) {
            String dependency = (String) it.next();
            resolveDependencies(set, linkedHashMap, arrayList, dependency);
        }
        arrayList.add(name);
    }
}

package format;

/** How one step of a view path is written: "/ClassName[index]". */
public final class PathFormat {
    public String step(String className, int index) {
        return "/" + className + "[" + index + "]";
    }
}

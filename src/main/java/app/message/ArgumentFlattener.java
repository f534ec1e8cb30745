package app.message;

import java.util.ArrayList;
import java.util.List;

public abstract class ArgumentFlattener {

    /**
     * This method will flatten arguments started with an array of Object
     * @param args arguments, possibly containing nested arrays
     * @return the flattened arguments
     */
    public static Object[] flatten(Object[] args)
    {
        List<Object> list=new ArrayList<>();
        if (args != null) {
            for (Object x : args) {
                // Nested Object arrays are inlined in order at any depth, so [1, [2, [3]], 4]
                // becomes [1,2,3,4]. Primitive arrays and null elements stay single entries, and a
                // null args gives an empty array.
                if (x instanceof Object[]) {
                    Object[] flattenedArray = flatten((Object[]) x);
                    for (Object y : flattenedArray) {
                        list.add(y);
                    }
                } else {
                    list.add(x);
                }
            }
        }

        return  list.toArray();
    }
}

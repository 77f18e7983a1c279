// Stands for an R8-merged utility class; B is a Flutter plugin's generated error wrapper.
package android.support.v4.media.session;

import java.util.List;

import util.Utils;

public final class a_2 {
    public static List<Object> B(Throwable error) {
        return Utils.wrapFailure(error);
    }
}

// Stand-in for the unserved library Icepick: marks a field saved in and restored from the
// instance state (the matching <Class>$$Icepick injectors are written by hand in this tree).
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface State {
}

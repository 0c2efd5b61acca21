package unnamed;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * commons-lang3's ToStringBuilder.
 */
public class ObjectStringBuilder extends ToStringBuilder {
    public ObjectStringBuilder(Object object) {
        super(object);
    }
}

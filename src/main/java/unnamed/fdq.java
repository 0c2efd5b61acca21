package unnamed;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * commons-lang3's ToStringBuilder under its shortened name: a(name, value) = append(name, value).
 */
public class fdq extends ToStringBuilder {
    public fdq(Object object) {
        super(object);
    }

    public fdq a(String fieldName, Object value) {
        append(fieldName, value);
        return this;
    }
}

package eb.tresos.svclib.api.event;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.lib2.api.log.APIOperationStatus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Base of the service need entries whose values may be given by expressions.
 */
public abstract class AbstractExpressionEntry extends AbstractNamedEntry {

    /**
     * Resolves the expressions of all SingleValue objects in the entries, nested entries included.
     * A value whose expression the module configuration can't resolve stays as it was, and a
     * warning naming the path goes to the status.
     * @param moduleConfigCtxt context of module configuration to resolve expressions
     * @param entries the entries; may be null
     * @param status operation status object for reporting warnings
     * @return a new collection of the given entries; empty if entries is null
     */
    public static <T extends AbstractExpressionEntry> Collection<T> preprocess(DCtxt moduleConfigCtxt,
            Collection<T> entries, APIOperationStatus status) {
        Collection<T> result = new ArrayList<T>();
        if (entries != null) {
            for (T entry : entries) {
                resolve(moduleConfigCtxt, entry, status);
                result.add(entry);
            }
        }
        return result;
    }

    /**
     * Resolves a SingleValue, the members of a collection, or the fields of a named entry.
     */
    private static void resolve(DCtxt moduleConfigCtxt, Object object, APIOperationStatus status) {
        if (object instanceof SingleValue) {
            SingleValue value = (SingleValue) object;
            if (value.getExpression() != null) {
                String resolved = moduleConfigCtxt.getValue(value.getExpression());
                if (resolved == null) {
                    status.addWarning("Cannot resolve expression " + value.getExpression());
                } else {
                    value.m_value = resolved;
                }
            }
        } else if (object instanceof Collection) {
            for (Object member : (Collection<?>) object) {
                resolve(moduleConfigCtxt, member, status);
            }
        } else if (object instanceof AbstractNamedEntry) {
            for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        try {
                            resolve(moduleConfigCtxt, field.get(object), status);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}

// Stand-in for Realm Java's RealmQuery, written from this app's callers.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * A mutable query over one table: every call adds to this query and returns it, so a call whose
 * result is ignored still applies. Field names are the models' Java field names; "a.b" follows the
 * object link a to its field b. As in Realm, an unknown field or a value of the wrong type throws
 * IllegalArgumentException when the condition is added.
 */
public class RealmQuery<E> {
    private static final int KIND_STRING = 0;
    private static final int KIND_INTEGER = 1;
    private static final int KIND_BOOLEAN = 2;
    private static final int KIND_DATE = 3;
    private static final int KIND_DECIMAL = 4;
    private static final int KIND_OTHER = 5;

    private final Realm mRealm;
    private final Class<E> mClass;
    private final List<Condition> mConditions = new ArrayList<>();
    private Field[][] mSortPaths;
    private Sort[] mSortOrders;

    RealmQuery(Realm realm, Class<E> clazz) {
        mRealm = realm;
        mClass = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value, KIND_STRING);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value, KIND_INTEGER);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value, KIND_BOOLEAN);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return addNumberRange(fieldName, value, true, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return addDateRange(fieldName, value, true, true);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return addNumberRange(fieldName, value, false, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return addDateRange(fieldName, value, false, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return addDateRange(fieldName, value, false, true);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    /**
     * Orders by the first field, then by the next ones on ties. Null values come first in
     * ascending order and last in descending order.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length == 0
                || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Sort needs as many sort orders as field names, and at least one.");
        }
        Field[][] paths = new Field[fieldNames.length][];
        for (int i = 0; i < fieldNames.length; i++) {
            paths[i] = resolve(fieldNames[i]);
            int kind = kindOf(paths[i][paths[i].length - 1].getType());
            if (kind == KIND_OTHER) {
                throw new IllegalArgumentException("Invalid sort: field '" + fieldNames[i] + "' cannot be sorted.");
            }
            if (sortOrders[i] == null) {
                throw new IllegalArgumentException("Invalid sort: null sort order for field '" + fieldNames[i] + "'.");
            }
        }
        mSortPaths = paths;
        mSortOrders = sortOrders.clone();
        return this;
    }

    public RealmResults<E> findAll() {
        // Returns a fixed list of the rows that match at this call, so later writes to the store
        // do not change it. In Realm Java, RealmResults is a live view that updates itself after
        // later writes.
        return new RealmResults<>(mRealm, run());
    }

    /**
     * The first matching object in the query's order, or null.
     */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        long count = 0;
        for (RealmObject row : mRealm.snapshot(mClass)) {
            if (matches(row)) {
                count++;
            }
        }
        return count;
    }

    private List<E> run() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : mRealm.snapshot(mClass)) {
            if (matches(row)) {
                rows.add(mClass.cast(row));
            }
        }
        if (mSortPaths != null) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                public int compare(E first, E second) {
                    return compareRows(first, second);
                }
            });
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (Condition condition : mConditions) {
            if (!condition.test(valueAt(row, condition.mPath))) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private int compareRows(Object first, Object second) {
        for (int i = 0; i < mSortPaths.length; i++) {
            Object firstValue = valueAt(first, mSortPaths[i]);
            Object secondValue = valueAt(second, mSortPaths[i]);
            int result;
            if (firstValue == null || secondValue == null) {
                result = firstValue == secondValue ? 0 : (firstValue == null ? -1 : 1);
            } else {
                result = ((Comparable<Object>) firstValue).compareTo(secondValue);
            }
            if (mSortOrders[i] == Sort.DESCENDING) {
                result = -result;
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private RealmQuery<E> addEqualTo(String fieldName, final Object value, int valueKind) {
        Field[] path = resolve(fieldName);
        checkKind(fieldName, path, valueKind);
        mConditions.add(new Condition(path) {
            @Override
            boolean test(Object fieldValue) {
                if (fieldValue == null || value == null) {
                    return fieldValue == value;
                }
                if (fieldValue instanceof Number && value instanceof Number) {
                    return ((Number) fieldValue).longValue() == ((Number) value).longValue();
                }
                return fieldValue.equals(value);
            }
        });
        return this;
    }

    private RealmQuery<E> addNumberRange(String fieldName, final long bound, final boolean greater,
                                         final boolean inclusive) {
        Field[] path = resolve(fieldName);
        checkKind(fieldName, path, KIND_INTEGER);
        mConditions.add(new Condition(path) {
            @Override
            boolean test(Object fieldValue) {
                return fieldValue != null
                        && inRange(Long.compare(((Number) fieldValue).longValue(), bound), greater, inclusive);
            }
        });
        return this;
    }

    private RealmQuery<E> addDateRange(String fieldName, final Date bound, final boolean greater,
                                       final boolean inclusive) {
        if (bound == null) {
            throw new IllegalArgumentException("Invalid query: null date for field '" + fieldName + "'.");
        }
        Field[] path = resolve(fieldName);
        checkKind(fieldName, path, KIND_DATE);
        final long boundTime = bound.getTime();
        mConditions.add(new Condition(path) {
            @Override
            boolean test(Object fieldValue) {
                return fieldValue != null
                        && inRange(Long.compare(((Date) fieldValue).getTime(), boundTime), greater, inclusive);
            }
        });
        return this;
    }

    private static boolean inRange(int comparison, boolean greater, boolean inclusive) {
        if (comparison == 0) {
            return inclusive;
        }
        return greater ? comparison > 0 : comparison < 0;
    }

    /**
     * The fields along a field name, following object links for each dot.
     */
    private Field[] resolve(String fieldName) {
        if (fieldName == null || fieldName.isEmpty()) {
            throw new IllegalArgumentException("Invalid query: a field name is required.");
        }
        String[] names = fieldName.split("\\.", -1);
        Field[] path = new Field[names.length];
        Class<?> owner = mClass;
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                owner = path[i - 1].getType();
                if (!RealmModel.class.isAssignableFrom(owner)) {
                    throw new IllegalArgumentException("Invalid query: '" + names[i - 1] + "' in '" + fieldName
                            + "' is not a link to an object.");
                }
            }
            Field field = Realm.findField(owner, names[i]);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + names[i] + "' not found in class '"
                        + owner.getSimpleName() + "'.");
            }
            path[i] = field;
        }
        return path;
    }

    private static void checkKind(String fieldName, Field[] path, int valueKind) {
        Class<?> type = path[path.length - 1].getType();
        if (kindOf(type) != valueKind) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' is of type "
                    + type.getSimpleName() + ", which does not match the value's type.");
        }
    }

    private static int kindOf(Class<?> type) {
        if (type == String.class) {
            return KIND_STRING;
        }
        if (type == int.class || type == long.class || type == short.class || type == byte.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class) {
            return KIND_INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return KIND_BOOLEAN;
        }
        if (type == Date.class) {
            return KIND_DATE;
        }
        if (type == double.class || type == float.class || type == Double.class || type == Float.class) {
            return KIND_DECIMAL;
        }
        return KIND_OTHER;
    }

    /**
     * The value at the end of the path, or null when a link on the way is null.
     */
    private static Object valueAt(Object row, Field[] path) {
        Object value = row;
        for (Field field : path) {
            if (value == null) {
                return null;
            }
            value = Realm.readField(field, value);
        }
        return value;
    }

    private abstract static class Condition {
        final Field[] mPath;

        Condition(Field[] path) {
            mPath = path;
        }

        abstract boolean test(Object fieldValue);
    }
}

// Stand-in for the Bukkit API (host server): how a value is kept in a PersistentDataContainer.
package org.bukkit.persistence;

public interface PersistentDataType<T, Z> {
    PersistentDataType<Byte, Byte> BYTE = new PrimitivePersistentDataType<>(Byte.class);
    PersistentDataType<Short, Short> SHORT = new PrimitivePersistentDataType<>(Short.class);
    PersistentDataType<Integer, Integer> INTEGER = new PrimitivePersistentDataType<>(Integer.class);
    PersistentDataType<Long, Long> LONG = new PrimitivePersistentDataType<>(Long.class);
    PersistentDataType<Float, Float> FLOAT = new PrimitivePersistentDataType<>(Float.class);
    PersistentDataType<Double, Double> DOUBLE = new PrimitivePersistentDataType<>(Double.class);
    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);

    Class<T> getPrimitiveType();
    T toPrimitive(Z complex, PersistentDataAdapterContext context);
    Z fromPrimitive(T primitive, PersistentDataAdapterContext context);

    final class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {
        private final Class<T> type;

        PrimitivePersistentDataType(Class<T> type) { this.type = type; }

        @Override
        public Class<T> getPrimitiveType() { return this.type; }
        @Override
        public T toPrimitive(T complex, PersistentDataAdapterContext context) { return complex; }
        @Override
        public T fromPrimitive(T primitive, PersistentDataAdapterContext context) { return primitive; }
    }
}

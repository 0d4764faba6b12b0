/*
 * Wraps one value and delegates equality to it: holders of the same class are equal when their
 * values are equal or both null, and a null value hashes to 0.
 */
package io.mpos.core.common.obfuscated;

public class ValueHolder<T> {

  private T value;

  public ValueHolder(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ValueHolder<?> that = (ValueHolder<?>) o;

    return value != null ? value.equals(that.value) : that.value == null;

  }

  @Override
  public int hashCode() {
    return value != null ? value.hashCode() : 0;
  }
}

/*
 * Holds an untyped raw value, null until it is set, which subclasses cast in getValue to build the
 * display text.
 */
package com.fentalix.controler.tools.form.field;

public abstract class ObjectField extends BaseField
{

    private Object rawValue=null;

    /*
     * 设置字段的原始值，该值会影响 getValue 方法返回的文本值
     */
    public final void setRawValue(Object rawValue)
    {
        this.rawValue = rawValue;
    }

    public final Object getRawValue()
    {
        return rawValue;
    }
}

/*
 * Shows its raw value, which must be a String or null.
 */
package com.fentalix.controler.tools.form.field;

/**
 * 用来表示普通的字段，值就是要显示的文本
 * 
 */
public final class StringField extends ObjectField
{
    public StringField()
    {
    }

    @Override
    public  final String getValue()
    {
    	return (String) getRawValue();
    }
}

/*
 * Shows its own text, so buildDisplayText gives prefix, text and suffix.
 */
package com.fentalix.controler.tools.form.field;

/**
 * 用来表示普通的字段，值就是要显示的文本
 * 
 */
public final class TextField extends BaseField
{
	@Override
	public final String getValue()
    {
    	return getText();
    }
}

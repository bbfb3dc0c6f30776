/*
 * Shows trueText or falseText, chosen by its raw value, which must be a non-null Boolean; both
 * texts default to empty.
 */
package com.fentalix.controler.tools.form.field;

/**
 * boolean 类型字段，根据boolean 的true,false 值给出不同的显示文本
 */
public final class BoolField extends ObjectField
{
	private String trueText = "";

	private String falseText = "";

	@Override
	public final String getValue()
	{
		return (Boolean) getRawValue() ? trueText : falseText;
	}
	
	public final void setTrueText(String trueText)
	{
		this.trueText=trueText;
	}

	public final void setFalseText(String falseText)
	{
		this.falseText=falseText;
	}
}

/*
 * Raw value is an Integer index into the option texts, so options Off and On with raw value 1 show
 * On; with no options, raw value 3 shows "3".
 */
package com.fentalix.controler.tools.form.field;

import java.util.ArrayList;

/**
 * List类型的字段，类似boolean 字段，根据其值显示不同的文本
 * 
 */
public final class ListField extends ObjectField
{
	//可选项的文本数组
	private ArrayList options = new ArrayList();

    @Override
    public  final String getValue()
    {
        return (options.size() > 0 ? (String) options.get(((Integer) (getRawValue())).intValue()) : ((Integer) getRawValue()).toString());
    }
    
    public final void addOption(String option)
    {
    	options.add(option);
    }
    
    public final ArrayList getOptions()
    {
    	return options;
    }
}

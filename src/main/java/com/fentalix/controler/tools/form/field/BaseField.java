/*
 * Holds the shared settings of a form field and leaves the shown value to subclasses through
 * getValue. buildDisplayText joins prefix, value and suffix, and a non-empty text overrides
 * whatever getValue would give.
 */
package com.fentalix.controler.tools.form.field;

public abstract class BaseField
{
    public BaseField()
    {
    }
    
    /*
     * 字段的键，保存设置时使用
     */
    private String key;
    
    /*
     * 字段标题
     */
    private String title;
    
    private String placeholder = "";
    
    /*
     * 控件提示
     */
    private String hint = "";
    
    /*
     * 字段是否可用
     */
    private boolean enabled = true;;
    
    /*
     * 字段文本值
     */
    private String text = "";
    
    /*
     * 在文本值之前追加的文本
     */
    private String prefix = "";
    
    /*
     * 在文本值之后追加的文本
     */
    private String suffix = "";;
    
    /*
     * 字段值的显示文本，该文本会显示在列表中及预览界面中
     */
    public abstract String getValue();

	public final String getKey() {
		return key;
	}

	public final void setKey(String key) {
		this.key = key;
	}

	public final String getHint() {
		return hint;
	}

	public final void setHint(String hint) {
		this.hint = hint;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final String getPlaceholder() {
		return placeholder;
	}

	public final void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final String getTitle() {
		return title;
	}

	public final void setPrefix(String prefix) {
		// Null is ignored here, as in setSuffix and setText, so these three parts are never null
		// when they are joined.
		if(prefix != null) {
			this.prefix = prefix;
		}
	}

	public final String getText() {
		return text;
	}
	
	public final void setSuffix(String suffix) {
		if(suffix != null) {
			this.suffix = suffix;
		}
	}
	
	public final void setText(String text) {
		if(text != null ) {
			this.text = text;
		}
	}
    
	public final String buildDisplayText() {
    	// Example: prefix "$", suffix " off", text "" and getValue "5" give "$5 off"; setting text
    	// to "7" gives "$7 off".
    	if("".equals(text)){
    		return prefix + getValue() + suffix;
    	}
    	else{
    		return prefix + text + suffix;
    	}
    }
}

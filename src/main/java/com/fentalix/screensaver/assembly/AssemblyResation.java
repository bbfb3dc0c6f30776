/*
 * Names for the outcomes of loading and editing steps, mostly paired as success and error. Most
 * values are the constant's name in lower case.
 */
package com.fentalix.screensaver.assembly;

public class AssemblyResation {

	/**
	 * Previews, groups and resources each have a loaded name and an error counterpart.
	 */
	public static final  String ASSEMBLY_PRE_LOADED = "assembly_pre_loaded";
	public static final  String ASSEMBLY_PRE_ERR_LOADED = "assembly_pre_err_loaded";
	public static final  String ASSEMBLY_GROUP_LOADED = "assembly_group_loaded";
	public static final  String ASSEMBLY_GROUP_ERR_LOADED = "assembly_group_err_loaded";
	public static final  String ASSEMBLY_RESOURCE_LOADED = "assembly_resource_loaded";
	public static final  String ASSEMBLY_RESOURCE_ERR_LOADED = "assembly_resource_err_loaded";
	public static final  String SERVER_ERR = "server_err";
	public static final  String DOWNLOAD_ERR = "download_err";
	/**
	 * Its value ends in _loaded even though the name ends in _LOAD.
	 */
	public static final String ASSEMBLY_RESOURCE_START_LOAD = "assembly_resource_start_loaded";
	/**
	 * The DIY steps (init, add one, remove one and compress) each pair a success name with one
	 * that carries ERR.
	 */
	public static final  String SCREEN_DIY_INIT_END = "screen_diy_init_end";
	public static final  String SCREEN_ERR_DIY_INIT_END = "screen_err_diy_init_end";
	public static final  String SCREEN_DIY_ADD_ONE = "screen_diy_add_one";
	public static final  String SCREEN_ERR_DIY_ADD_ONE = "screen_err_diy_add_one";
	public static final  String SCREEN_DIY_REMOVE_ONE = "screen_diy_remove_one";
	public static final  String SCREEN_ERR_DIY_REMOVE_ONE = "screen_err_diy_remove_one";
	public static final  String SCREEN_DIY_TO_COMPRESS_SUC = "screen_diy_to_compress_suc";
	public static final  String SCREEN_ERR_DIY_TO_COMPRESS = "screen_err_diy_to_compress";
	/**
	 * Names a progress report made while a resource loads.
	 */
	public static final  String ASSEMBLY_RESOURCE_LOAD_PROGRESS = "assembly_resource_load_progress";
}

/*
 * Opens a city lookup database that ships as a raw resource. The constructor copies the resource
 * into the app's database directory once, then reads every hotcity row into the cities list. Each
 * query method opens a readable database, runs one parameterized query on the city table, and
 * closes both the cursor and the database before returning. A query with no matching row is
 * detected by the CursorIndexOutOfBoundsException thrown when its first row is read, not by a row
 * count.
 */
package com.fentalix.weather.location;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fentalix.model.holder.StateHolder;
import com.fentalix.tool.ResourceUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CityDatabase extends SQLiteOpenHelper
      {
  /**
   * Filled once by loadCities in the constructor. Each map holds cityName and cityid, taken from
   * hotcity's name and PosID columns.
   */
  List<Map<String, String>> cities=new ArrayList<Map<String,String>>();
  private Context context;
  public CityDatabase(Context context, String name)
   {
    super(context, name, null, 2);
    this.context = context;
    // The copy goes to mobi_city.db beside name's database path, while the helper opens name. The
    // two are the same file only when name is mobi_city.db, as both callers here pass.
    File dir = new File(context.getDatabasePath(name).getParent());
    if (!dir.exists())
      dir.mkdir();
    File dbFile = new File(dir, "mobi_city.db");
    // The class lock makes the exists check and the copy a single step, so helpers built on two
    // threads cannot both copy into the same file.
    synchronized (CityDatabase.class) {
    try
     {
      if (!dbFile.exists())
       {
        // The empty file is created before copying and I/O errors are swallowed. A copy that fails
        // part way therefore leaves a file that exists, and later constructions skip the copy.
        dbFile.createNewFile();
        // copy the bundled city database out of the raw resources
        InputStream in = context.getApplicationContext().getResources().openRawResource(ResourceUtil.getRawId(context, "mobi_city"));
        FileOutputStream out = new FileOutputStream(dbFile);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0)
          out.write(buffer, 0, count);
        in.close();
        out.close();
        LocationService.logInfo(context, context.getString(ResourceUtil.getStringId(context, "weather_database_success")));
      }
    } catch (FileNotFoundException e){
    } catch (IOException e){
    }
    }
    
    loadCities();
  }

  private void loadCities()
   {
    Cursor c = null;
    SQLiteDatabase temp=getReadableDatabase();
    c=temp.query("hotcity", new String[] { "_id", "name", "PosID" }, null, null, null, null, null);
    c.getCount();

    // The cursor starts before the first row, and the loop stops once it sits on the last one, so
    // three rows are read at positions 0, 1 and 2. On an empty table isLast stays false and
    // moveToNext fails, so getString throws out of the constructor.
    while (!c.isLast()) {
      c.moveToNext();
      Map<String,String> map=new HashMap<String,String>();
      map.put("cityName", c.getString(1));
      map.put("cityid", c.getString(2));
      cities.add(map);
       
    }
    c.close();
    temp.close();
  }

  protected final StateHolder findCity(String name)
   {
    Cursor c = null;
   
    String cityId=null;
    StateHolder stateHolder=new StateHolder();
    SQLiteDatabase temp=getReadableDatabase();
    try
     {   
      temp=getReadableDatabase();
      c= temp.query("city", new String[] { "_id", "root", "parent", "name", "pinyin","phone_code", "area_code", "PosID" }, "name = ? ", 
          new String[]{name},
                null, null, null);
      
      // Only the first matching row is used, and only its PosID column is kept; the other reads
      // discard their values. With no match, getString throws, the catch swallows it, and the
      // holder is returned with no value set.
      if (!c.isLast()) {
        c.moveToNext();
        c.getString(1);
        c.getString(5);
        c.getString(2);
        c.getInt(0);
        c.getString(3);
        c.getString(4);
        c.getString(6);
        cityId = c.getString(7);
        stateHolder.getHolder().setValue(cityId);
         
      }
     }
    catch (Exception e){
        
    }finally{
        if (c != null)
            c.close();
           
         if (temp != null)
           temp.close();
    }
   
    return stateHolder;
  }

  public final boolean cityExists(String root, String parent, String name)
   {
    Cursor c = null;
   
    SQLiteDatabase temp=getReadableDatabase();
    try
     {
      c=temp.query("city", new String[] { "root", "parent","name"},"root=?AND parent = ? AND name = ? ", 
                new String[]{root,parent,name},
                null, null, null);
      // With no matching row, getString throws CursorIndexOutOfBoundsException. The catch logs the
      // not-found message with name appended, and the method falls through to false.
      if (!c.isLast()) {
        c.moveToNext();
        c.getString(0);
        return true;
      }
      return false;
    }
    catch (CursorIndexOutOfBoundsException e){
      LocationService.logInfo(this,new StringBuilder(String.valueOf(context.getString(ResourceUtil.getStringId(context, "weather_no_found")))).append(name).toString());
    } catch (Exception e){
        
    }finally{
        if (c != null)
            c.close();
          
         if (temp != null)
           temp.close();
    }
    return false;
    
    
     
  }

  public final boolean hasChildCities(String parent)
   {
    Cursor c = null;
   
    SQLiteDatabase temp=getReadableDatabase();
    try
     {
      c=temp.query("city", new String[] { "parent"},"parent = ? ", 
                new String[]{parent},
                null, null, null);
      // True when at least one city row has parent equal to the argument. An empty result goes
      // through the exception path below instead.
      if (!c.isLast()) {
        c.moveToNext();
        c.getString(0);
        return true;
      }
      return false;
    }
    catch (CursorIndexOutOfBoundsException e){
      LocationService.logInfo(this,new StringBuilder(String.valueOf(context.getString(ResourceUtil.getStringId(context, "weather_no_found")))).append(parent).toString());
    } catch (Exception e){
        
    }finally{
        if (c != null)
            c.close();
          
         if (temp != null)
           temp.close();
    }
    return false;
  }

  public final String getCityId(String name)
   {
    return findCity(name).getHolder().getValue();
  }

  /**
   * Empty because the tables come from the copied file. SQLiteOpenHelper still calls these hooks
   * when the stored version is not 2, and they change nothing.
   */
  public final void onCreate(SQLiteDatabase db)
   {
  }

  public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
   {
  }
}

/*
 * Keeps a stack of Screens. push either reuses an open screen of the same name, closing everything
 * above it, or parses a new one from XML, pauses the current top and appends the new one. popTo
 * disposes the screens above an index, then re-enters and resumes the one beneath. paintAll runs
 * and paints each valid screen bottom-up every frame, then closes null gaps. Array changes share
 * lock because ScreenLoaderThread may replace screens while painting happens.
 */
package com.garrilio.lib.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.GameConfig;
import com.garrilio.lib.component.Component;

public final class ScreenManager
{
    /**
     * While true, paintAll draws only pendingScreen.
     */
    public static boolean suspended = false;
    public static Screen splashScreen;
    
    private static Screen pendingScreen;
    private static Screen[] stack;
    private static final Object lock = new Object();
    
    /**
     * Number of occupied slots; the top screen is stack[depth - 1].
     */
    private static byte depth = 0;

    static 
    {
        stack = new Screen[5];
    }

    private static Screen createScreen(String resName , String name)
    {
        Screen res = null;
        
        if (resName == null)
        {
            res = (Screen) Component.parseXml(name);
        }
        else
        {
            res = (Screen) Component.parseXml(Component.customComponent(null, resName), name);
        }
        // A screen becomes a message box when it is more than 60 units narrower or shorter than
        // the configured screen; for example, width 400 on a 480 screen qualifies because 460 <
        // 480.
        res.setMessageBox(res.width + 60 < GameConfig.CONF_SCREEN_WIDTH ||
            res.height + 60 < GameConfig.CONF_SCREEN_HEIGHT);
        return res;
    }
    
    public static Screen push(String resName , String name , Object... args)
    {
    	// search result stack for requested screen
    	// detect screen existence
        byte index = -1;
        // Searches from the top, so the nearest screen with that name wins.
        for (byte i = (byte)(depth - 1); i >= 0; i--)
        {
            if (stack[i] == null) continue;
            if (stack[i].name.equals(name))
            {
                index = i;
                break; 
            }
        }
        
        Screen obj = null;
        if (index != -1)
        {
            obj = stack[index];
            // popTo(index + 1) keeps the found screen, disposes those above it, then re-enters and
            // resumes it.
            popTo((byte)(index + 1));
        }
        else
        {
        	obj = createScreen(resName , name);
        	// there is a running component
        	if (depth > 0)
        	{
        	    Screen current = stack[depth - 1];
        	    if (current != null)
        	    {
        	        if (obj.isMessageBox)
        	        {
        	            boolean isMessageBox = current.isMessageBox;
        	        }
        	        current.pause();
        	    }
        	}
        	// reconstruct stack for missing space
        	synchronized (lock)
        	{
        	    // A full array grows by two slots, for example from 5 to 7.
        	    if (stack.length == depth)
        	    {
        	        Screen[] newArr = new Screen[depth + 2];
        	        System.arraycopy(stack, 0, newArr, 0, depth);
        	        stack = newArr;
        	    }
        	    stack[depth++] = obj;
        	}
        	obj._enter();
        }
        
        /* apply arguments */
        if (args.length > 0) obj.recvParams(args);
        return obj;
    }
    
    public static void goBack()
    {
        // Does nothing on an empty stack; otherwise the top screen handles back itself.
        if (depth - 1 < 0 || stack[(byte)(depth - 1)] == null) return;
        stack[(byte)(depth - 1)].back();
    }
    
    public static void showSplash()
    {
        splashScreen = createScreen("LoaderUI", "splash");
    }
    
    public static void closeById(int stateId)
    {
        for (byte i = (byte)(depth - 1); i >= 0; i--)
        {
            if (stack[i] == null) continue;
            if (stack[i].id == stateId)
            {
                // popTo(i) removes the matched screen and everything above it, then resumes the
                // one below.
                popTo(i);
                break; 
            }
        }
    }

    public static void paintAll(SpriteBatch canvas)
    {
        if (suspended)
        {
            if (pendingScreen != null) pendingScreen.paint(canvas, pendingScreen.posX, pendingScreen.y);
            return;
        }
        
        synchronized (lock)
        {
            // Walks the whole array bottom-first, so upper screens paint over lower ones.
            for (byte i = 0; i < stack.length; i++)
            {
                if (stack[i] == null || !stack[i].isValid()) continue;
                
                stack[i].run();
                stack[i].paint(canvas, stack[i].posX, stack[i].y);
            }
            // cleaning screens
            for (int i = 0; i < stack.length; i++)
            {
                // Each null slot takes the next non-null entry from further up; for example [A,
                // null, B] becomes [A, B, null].
                if (stack[i] != null) continue;
                for (int j = i + 1; j < stack.length; j++)
                {
                    if (stack[j] != null)
                    {
                        stack[i] = stack[j];
                        stack[j] = null;
                        break;
                    }
                }
            }
        }
    }
    
    public static void closeByName(String screen)
    {
        for (byte i = (byte)(depth - 1); i >= 0; i--)
        {
            if (stack[i] == null) continue;
            if (stack[i].name.equals(screen))
            {
                popTo(i);
                break; 
            }
        }
    }
    
    public static void show(String resName, String name, boolean doSync, Object... args)
    {
        // When doSync is true the replacement happens on the calling thread; otherwise a
        // ScreenLoaderThread does it.
        if (doSync)
        {
            pendingScreen = null;
            replace(resName , name, args);
        }
        else
        {
            pendingScreen = null;
            (new ScreenLoaderThread(resName, name, args)).start();
        }
    }
    
    public static boolean canClose(Screen screen)
    {
        int items = 0;
        // Walks down from the top, counting other valid screens above screen. It returns false
        // once screen is reached with two or more counted, e.g. two live screens above it.
        for (int i = stack.length - 1; i >= 0; i--)
        {
            if (stack[i] != null && stack[i].isValid() && stack[i] != screen)
            {
                items++;
                continue;   
            }
            if (stack[i] != screen || items <= 1) 
                continue;
            return false;
        }
        return true;
    }
    
    public static Screen topComponent()
    {
        return depth <= 0? null : stack[depth - 1];
    }
    
    public static Component top()
    {
    	return topComponent();
    }
    
    private static void popTo(int index)
    {
    	// Nothing is removed when index is at or beyond depth.
    	if(index >= depth) return;
    	
    	synchronized(lock)
    	{
    		while (depth > index)
    		{
    			Screen tmpScreen = stack[--depth];
    			// Null slots still lower depth.
    			if (tmpScreen == null) continue;
    			
    			// Invalidated before disposal so paintAll skips it.
    			tmpScreen.setValid(false);
    			stack[depth] = null;
    			tmpScreen.dispose();
    		}
    	}
    	
    	// With index 0 the stack is empty and nothing is resumed.
    	if (index - 1 >= 0 && stack[(byte)(index - 1)] != null)
    	{
    		// 置为running并继续
    		stack[(byte)(index - 1)]._enter();
    		stack[(byte)(index - 1)].resume();
    	}
    }

    public static void replace(String resName , String name, Object... args)
    {
        synchronized (lock)
        {
            // Closes by the bottom screen's id, so the topmost screen sharing that id and
            // everything above it are popped. Java locks are reentrant, so popTo's nested lock
            // does not block.
            if (depth > 0) closeById(stack[0].id);
        }
        push(resName, name, args);
    }
}

/*
 * Loads gun definitions in two steps. readFiles caches each file's lines in gunConfig, and
 * createGuns turns each cached list into one Gun in the registry. So readFiles must run first.
 */
package NormeDex.fileutils;

import NormeDex.dranevex.Gun;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import org.bukkit.Bukkit;

public class FileUtil {
	
	private static ArrayList<ArrayList<String>> gunConfig = new ArrayList<ArrayList<String>>();
	
	public static void readFiles() {
		// Clearing first keeps a repeated load from duplicating guns.
		gunConfig.clear();
		
		// Every file in plugins/NormeDex under the server's working directory becomes one gun.
		File pewFolder = new File(System.getProperty("user.dir") + File.separator + "plugins" + File.separator + "NormeDex");
		if (pewFolder.exists()) {
			Bukkit.getLogger().info("NormeDex config folder found containing " + pewFolder.listFiles().length + " items");
			for (File file : pewFolder.listFiles()) {
				try {
					Scanner scanner = new Scanner(file);
					ArrayList<String> lines = new ArrayList<String>();
					
					while (scanner.hasNextLine()) {
						lines.add(scanner.nextLine());
					}
					gunConfig.add(lines);
			
					scanner.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}else {
			// A missing folder is created, leaving no guns configured.
			pewFolder.mkdir();
			return;
		}
		
		
	}

	
	
	
	public static void createGuns() {
		Gun.gunList().clear();
		
		for (ArrayList<String> lines : gunConfig) {
			Gun gun = new Gun();
			
			for (String line : lines) {
				String[] args = line.split(" ");
				// Lines have the form "key value", split on single spaces. Blank lines and '#'
				// lines are skipped, and extra tokens are ignored. '@' stands for a space, so
				// "name Big@Gun" gives the name "Big Gun".
				if ((line.length() > 0) && (line.charAt(0) != '#') && (args.length >= 2))  {
					gun.setAttribute(args[0].replace('@', ' '), args[1].replace('@', ' '));
				}
				
			}

			Bukkit.getLogger().info("Loaded gun \"" + gun.getName());
			// A file that sets no name yields a gun named "Shooty", the default.
			Gun.gunList().add(gun);
			
		}
		
		Bukkit.getLogger().info("Loaded " + Gun.gunList().size() + " guns");
		
	}


	
}

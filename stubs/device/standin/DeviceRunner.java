package standin;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stands in for a person holding the phone: plays a script on a Device.
 *   mvn -q test -Dtest=DeviceRunner -Dscript=stubs/example.script [-Dnotice=FILE] [-Dupdates=FOLDER]
 * One step a line, '#' starts a comment: frames N | tap X Y | down X Y | move X Y | up X Y |
 * pause | resume | shot FILE.png (X, Y in surface pixels, 480x320). After each step it prints
 * the step, the game-state stack and the game's log lines.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRunner
{
	@Test
	public void Run() throws Exception
	{
		String Script = System.getProperty("script", "");
		if (Script.isEmpty() || Script.startsWith("${")) throw new IllegalArgumentException("no script: -Dscript=FILE");
		List<String> Lines = Files.readAllLines(new File(Script).toPath());
		Device d = new Device();
		d.RealTime = true;
		if (!System.getProperty("notice", "").isEmpty()) d.Notice = new File(System.getProperty("notice"));
		if (!System.getProperty("updates", "").isEmpty()) d.Updates = new File(System.getProperty("updates"));
		d.Start();
		Print(d, "start");
		try
		{
			for (int n = 0; n < Lines.size(); n++)
			{
				String Step = Lines.get(n).replaceAll("#.*", "").trim();
				if (Step.isEmpty()) continue;
				String[] w = Step.split("\\s+");
				switch (w[0])
				{
				case "frames":	d.Frames(Integer.parseInt(w[1])); break;
				case "tap":		d.Tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "down":	d.Down(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "move":	d.Move(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "up":		d.Up(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "pause":	d.Pause(); break;
				case "resume":	d.Resume(); break;
				case "shot":	d.Shot(w[1]); break;
				default:		throw new IllegalArgumentException(Script + ":" + (n + 1) + ": unknown step " + w[0]);
				}
				Print(d, Step);
			}
		}
		finally
		{
			d.Stop();
		}
	}

	static void Print(Device d, String pStep)
	{
		System.out.println("> " + pStep + "\n  states: " + d.States());
		for (String l : d.NewLog()) System.out.println("  " + l);
	}
}

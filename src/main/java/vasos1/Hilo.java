package vasos1;

/**
 * Runs the simulation. putMsg(2) runs it, one step about every 50 ms; putMsg(1) gives one step and
 * stops; putMsg(0) stops it.
 */
public class Hilo extends Thread
{
   VasosApplet1 applet;
   int msg=0;

   public Hilo(VasosApplet1 applet)
   {
      this.applet=applet;
   }

   synchronized void putMsg(int msg)
   {
      this.msg=msg;
      notify();
   }

   public void run()
   {
      try
      {
         while(true)
         {
            synchronized(this)
            {
               while(msg==0) wait();
               // A single step clears msg first, so the next pass waits again.
               if(msg==1) msg=0;
            }
            // Stepping outside the lock means putMsg never waits for mover to finish.
            applet.canvas.mover();
            sleep(50);
         }
      }catch(InterruptedException e){}
   }
}

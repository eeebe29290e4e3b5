package costo.checks.kmelia2lotos;

import costo.graph.Component;
import costo.graph.ComponentFactory;
import costo.graph.ComponentInterface;
import costo.graph.Composition;
import costo.graph.LTS;
import costo.graph.Link;
import costo.graph.NonExistingLinkException;
import costo.graph.Service;
import costo.graph.Spec;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * Translates one component into a LOTOS specification. Every method reads the static context and
 * the single shared encoder, so only one translation may run at a time.
 */
public  class kml2lotos {

    static  boolean verbose = false ;  // enable to print detailed informations

    static LotosContext context ;  // a special variable that we will use in all our classes.

    static kLotosEncoder MyLotosEncoder = new kLotosEncoder();
    static MsgInterface msgMgr =  new MsgInterface();
    static StructUtilities myStrUtil =  new StructUtilities();
    static CmpInteroperability InteropChecker = new CmpInteroperability();
    static kDataProcessor myDataProcessor =  new kDataProcessor();




    /**
     * check if a the (sub)services of a component can complete ones others
     * @param args
     */
    public static void main(String[] args)  throws Exception
    {

        Component cpn = null ;

        try {


            context = loadUserProperties();   // read preference file
            context.printContext() ;



            cpn =  loadComponent(args) ;    // here we are building the model of the required interface


            // getComponent may return null for an unknown base component. In that case nothing is
            // generated.
            if (cpn==null )  {
                msgMgr.printMsg("The component to check is null. Sorry.");
            } else  {
                String cpnname = cpn.getName();
                msgMgr.printMsg("The loaded component is >>>> "+cpnname);
                kcompo2lotos(cpn);
            }





        } catch (Exception e)  {
            // Exceptions are printed and not rethrown, so the program ends normally even after a
            // failure.
            e.printStackTrace();
        }

    }



    static Component loadComponent(String[] args)  throws Exception  {
            // retrieve the factory

            // the default values will be used
            System.out.println("Using the the the default user preferences");
            System.out.println(System.getProperty("user.dir"));

            ComponentFactory basefactory = new ComponentFactory();
            basefactory.init();
            basefactory.loadDefaultLibrary(basefactory.getLibraryPath());


            System.out.println("Specdir = "+context.getSpecdir() + "\n");
            basefactory.setAbsSpecDir(context.getSpecdir());
            // except the client and the server
            Component cpn = basefactory.getComponent(context.getBase_comp());
            return cpn ;
    }



    /**
     *  Generate the set of  dependancies between a caller and callee component
     * @param kcmp the byapased component
     */

    public static void  kcompo2lotos(Component kcmp, LotosContext newContext) throws NonExistingLinkException  {
       // The static context is replaced before delegating, because every later step reads it
       // rather than a parameter.
       context = newContext ;
       kcompo2lotos(kcmp) ;
    }


    public static void  kcompo2lotos(Component kcmp) throws NonExistingLinkException {

        msgMgr.printMsg(" ... kmelia2lotos in progress ...\n");

        if (kcmp.isComposite()) {
                kcomposite2lotos(kcmp);
        }  else {

            elementaryCmp2lotos(kcmp) ;

        }
    }



    /**
     *  0 create (generate) a LotosSystem from a component
     *  1 - retrieve the list of provided services
     *  2 - build a lotos process per (sub)service (lotos processes will contain)
     *  3 - store
     * @param kcmp
     */
    public static LotosSystem elementaryCmp2lotos(Component kcmp)   {

        msgMgr.printMsg(" ... elementaryCmp2lotos ...\n");

        LotosSystem curLotosSystem = new LotosSystem();

        ComponentInterface cmpInterf = kcmp.getInterface();

        // retrieve the provided services

        ArrayList pservs  = cmpInterf.getProvided();

        // retrieve the services 
        Iterator servIt = pservs.iterator();

        while (servIt.hasNext()) {
            String csname = (String) servIt.next();
            Service cserv = kcmp.getService(csname);

            // process the service
            LotosProcess curp = service2process(cserv);

            if (curp != null) {
                // set the interface (Jusqu ici tout vas bien)
                String[] interf = (curp.getInterface()).split(", ");
                ArrayList AlInterf = new ArrayList();

                for (String element : interf) {
                    AlInterf.add(element);
                }

                // The alphabet and the process are stored under the same service name. Later
                // lookups by name rely on this pairing.
                curLotosSystem.addService(csname, AlInterf);
                curLotosSystem.addProcess(csname, curp);

                // -----  process the sub-services
                // Now retrieve the "sub-provided" interfaces

                ArrayList<String> subpservs=  cserv.getInterface().getSubprovided();

                // Only one level of sub-services is read, and only under a provided service that
                // has a behavior.
                for (String subcsname : subpservs) {
                    Service subcserv = kcmp.getService(subcsname);

                    // process the service
                    LotosProcess subcurp = service2process(subcserv);

                    if (subcurp != null) {
                        // set the interface (Jusqu ici tout vas bien)
                        String[] subinterf = (subcurp.getInterface()).split(", ");
                        ArrayList subAlInterf = new ArrayList();

                        for (String subElement : subinterf) {
                            subAlInterf.add(subElement);
                        }

                        curLotosSystem.addService(subcsname, subAlInterf);
                        curLotosSystem.addProcess(subcsname, subcurp);
                    }

                }
            }
        }



        // The channel type info is read from the shared encoder only after every service has been
        // encoded.
        curLotosSystem.setChanTypeInfo(kml2lotos.MyLotosEncoder.getChanTypeInfo()) ;

        return curLotosSystem ;


    }




    static void kcomposite2lotos(Component kcmp) throws NonExistingLinkException {

        msgMgr.printMsg(" ... kcomposite2lotos ...\n");


        Composition composi = kcmp.getComposition();

        System.err.println(composi);  // here we are writing the model of the composition in the std error so they will doen t appear in the regerenated lotos model

        composi.structureCompletion();

        HashMap<String,Component> components = composi.getComponents() ;

        // we first check that the instance exist <without Composition >
        System.out.println("###" +context.getInstcomp_tocheck());

        // The link is confirmed by names before the instances are fetched, so the later lookups
        // find a matching link.
        if (composi.includesLinkAnyNames( context.getInstcomp_tocheck() , context.getInstcomp_caller() ,  context.getService_tocheck() , context.getService_required() ) ) {

          // and verufy if they are interoperable

          System.out.print("\n inst. comp_tocheck= " + context.getInstcomp_tocheck()+"\n" );

          Component compChecked = components.get(context.getInstcomp_tocheck());

          System.out.print("\n inst. context.getComp_calling()= " +  context.getInstcomp_caller()+"\n") ;

          Component compCaller =  components.get(context.getInstcomp_caller()) ;

          if (InteropChecker.checkLinksDependancies(compChecked, compCaller, context.getService_calling(), context.getService_required()))                {

                //  ok we can process


                // get the link use to call the service
                Link curlink = composi.getLinkFromNames(context.getInstcomp_tocheck()  , context.getInstcomp_caller(), context.getService_tocheck(), context.getService_required()) ;

                // Only direct sublinks are used. Any deeper nesting is ignored.
                ArrayList<Link> sublinks = curlink.getSubLinks()  ;   // we supose here that we can not have subsubsublinks ( whixh seems to be reasonnable)


                // we have now to translate the different components in Lotos Systems
                LotosSystem che = elementaryCmp2lotos(compChecked) ;

                LotosSystem ca =  elementaryCmp2lotos(compCaller) ;   // and call the function who performs the renaming



                // ========== makePRLinkS that for the moment
                // ===>  makeLinkS

                makePRlinks(ca ,  che, context.getService_calling(), context.getService_tocheck(), context.getService_required(), sublinks ) ;

                // we store the "main services ¨
               context.setService_tocheck(context.getService_required());


                // wee make the synchro


                String  synchro = buildServiceSynchro(ca,  che,  context.getService_calling(),  context.getService_required(),    context.getService_required()) ;


                // make the write stdout
                writeCompleteResult(ca, che,synchro)  ;

          }
          else  System.out.print("\nSorry, The links are not well connected !!!, bye ...\n") ;

     }
     else  System.out.print("\nSorry, The link does not exist !!!, bye ...\n") ;

  }







    // makeLinkS
    static  void makePRlinks(LotosSystem sysCal, LotosSystem sysChec , String scaller, String scalled, String srequired , ArrayList<Link> subl    ) {

           // we make the renaming of the service required and heirs

            if (!scalled.equals(srequired)) sysChec.renameService(srequired);
            System.out.print("Link Renaming : "+scalled+" by "+srequired +" \n");
            // After this rename, the checked system holds its service under srequired. That is why
            // buildServiceSynchro is passed the required name as scalled.
            sysChec.renameServiceBy(scalled, srequired);  // du callee vers le caller

            sysCal.renameActionInBodyBy("MsgType_"+srequired, "MsgType_"+scaller);

            // send all the received messages to the MsgType_poooooooooo process


            sysChec.renameActionInBodyBy("MsgType_"+scalled, "MsgType_poooooooooo");

            // process the sublinks
            for (Link cl : subl) {

                // RR and PP sublinks are passed over. Any other value is only printed, and the loop
                // goes on with the next sublink.
                switch (cl.getLinktype()) {
                    case Spec.PR:  // PR interaction
                    {
                        String psub = cl.getServname1();
                        String rsub = cl.getServname2(); // we have to redirect the messages from psub to rsub
                        System.out.print("PR Sublink Renaming " + psub + " by " + rsub + " \n");
                        // Only the checked system is renamed for a PR sublink. The data
                        // constructors of rsub are still added to both systems so that their
                        // generated libraries agree.
                        sysChec.renameServiceBy(psub, rsub);  // du callee vers le caller

                        System.out.print("add the datatypes (" + rsub + ") in " + srequired+"\n");
                        sysChec.updateDataLibConstructor(srequired, rsub);
                        System.err.println("syscal");
                        sysCal.updateDataLibConstructor(scaller, rsub);
                    }

                    break;
                    case Spec.RP:   // RP interaction
                    {
                        String rsub = cl.getServname1();
                        String psub = cl.getServname2();   // we have to redirect the messages from rsub to asub
                        System.out.print("RP Sublink Renaming " + psub + " by " + rsub + " \n");

                        sysCal.renameServiceBy(psub, rsub);  // du caller vers le callee

                        System.out.print("add the datatypes (" + rsub + ") in " + srequired+"\n");
                        sysCal.updateDataLibConstructor(scaller, rsub);
                        sysChec.updateDataLibConstructor(srequired, rsub);
                    }


                    break;
                    case Spec.RR:
                    case Spec.PP:
                    break;
                    default:

                    System.out.print("\nSorry, This link is strange !!!, bye ...\n" + cl.toString());
                }

            }

    }



    static String buildServiceSynchro(LotosSystem sysCal, LotosSystem sysChec, String scaller, String scalled, String srequired    ) {

           TranslatorHelper MyTrHelper = new TranslatorHelper() ;


           ArrayList  alphaChec =  sysChec.getService(scalled) ;
           ArrayList  alphaCa   =  sysCal.getService(scaller) ;

           String  stralphaCa = "";
           String  stralphaChec = "";



          // to modify (a portion appears twice )
           System.out.print("Alphabet de cal = "+alphaCa +"\n");
           Iterator it = alphaCa.iterator() ;

           
            while (it.hasNext())  {

               String el = (String) it.next();
               stralphaCa = stralphaCa+el +", ";
               
            }
           // length() is taken before trimming. For example, "a, b, " has length 6, trims to "a,
           // b," and then substring(0,4) gives "a, b". An empty alphabet gives an end index of -2,
           // and substring throws, so at least one gate is required.
           stralphaCa =  stralphaCa.trim().substring(0,  stralphaCa.length()-2) ;


            System.out.print("Alphabet de Chec = "+alphaChec +"\n");
            it = alphaChec.iterator() ;


            while (it.hasNext())    {


                String el = (String) it.next();
                stralphaChec = stralphaChec+el+", " ;

            }
            // This uses the same trim-and-cut rule as the caller alphabet, so the checked service
            // also needs at least one gate.
            stralphaChec =  stralphaChec.trim().substring(0,  stralphaChec.length()-2) ;

            // rename the caller ??? here we have to rename the caller
            stralphaChec = redirectCallerInString(stralphaChec,  context.getService_calling()) ;  // we rename it here

            // now we make the synchro expression

           String checChanName  =  MyTrHelper.makeDefaultChannel(scalled);
           String calChanName  =  MyTrHelper.makeDefaultChannel(scaller);

            // remove the name of the requires ...
            String synchro   =  checChanName+", "+calChanName  ;
            // The result has the shape "\ncaller[gates]\n    |[chec, cal]|\ncalled[gates]\n". The
            // two processes synchronise only on their default channels.
            return "\n"+scaller+"["+stralphaCa+"]"+"\n"+"    "+"|["+synchro+"]|"+"\n"+scalled+"["+stralphaChec+"]"+"\n" ;   
    }



    static LotosProcess service2process(Service cs)    {

        msgMgr.printMsg(" ... service2process  : "+cs.getName());

        String sname = cs.getName();

        // 0 retrieve the behaviour of the sub-proposed service


        LTS  sBehav= cs.getBehavior();

        if (sBehav != null)   {
                // we always initialise the lotos context
                MyLotosEncoder.initialize_ctx() ;

                MyLotosEncoder.LotosEncoding(cs);

                // retrieve the currentProcess
                LotosProcess cp = MyLotosEncoder.getCurrentProcess();

                return cp ;

        } else msgMgr.printMsg(" ... "+sname+" has no behavior !!");

        // A service without behavior yields null. Callers then skip it entirely: it gets no
        // alphabet entry, no process, and none of its sub-services are visited.
        return null ;


    }



    static void writeCompleteResult(LotosSystem sysCal, LotosSystem sysChec,String synchro)     {

        // No separator is added here, so costo.outputdir must end with "/". Otherwise the
        // files land beside the output directory under a joined name.
        try  (FileWriter ofile = new FileWriter(context.getOutputdir()+"out"+".lotos");
            FileWriter dfile = new FileWriter( context.getOutputdir()+"out"+ ".data" ))  {

            Date creationDate = new Date(System.currentTimeMillis());


            dfile.write("(*--- "+creationDate.toString()+" ---*)\n");
            dfile.write(sysCal.dataToString());
            dfile.write(sysChec.dataToString());
            dfile.close();


            // now we generate the Lotoss specification

            // merge Caller and Lotos Sys services with the new interface output

            // the caller is not the caller anymore , it is the checked reponsible

            // change it's name

            // CAREFULL the checked process is now the CALLER
            ArrayList alphaChec =  sysChec.getService( context.getService_tocheck()) ;

            // we have to rename here the msgtype_caller

            alphaChec =    instantiateCaller(alphaChec, "Chan_"+context.getService_calling()) ;


            // the caller is now the callee (Checked)

            ArrayList  alphaCa   =  sysCal.getService(context.getService_calling()) ;

            // the service with "out"

            String synchroAlph = myStrUtil.ArrayList2String(myStrUtil.mergeTwoArrayLists(alphaChec, alphaCa));

            // the caller is now the checked

            // IN THE THE MESSAGE TYPE the caller is the checked

            // if the (tocheck=caller it means that we are faltning the caller


            String effectiveChanName =  context.getService_calling();


            String thehead =  "SPECIFICATION out  ["+synchroAlph+"] "+ " "+ " : "+"exit "+"\n" ;

            ofile.write("(*--- "+creationDate.toString()+" ---*)\n");
            // Writer.write(String) throws on null, so the lotosBanner property is required even
            // though it is not checked when loaded.
            ofile.write(context.getCostobanner());
            ofile.write(thehead+"\n");
            // call the datagen  here we are writing in the stdlibrary by default

            String stdDataLib =  "library BOOLEAN endlib\n" ;

            stdDataLib = stdDataLib+ "library NATURALNUMBER endlib\n";
            stdDataLib = stdDataLib+ "library BIT endlib\n";
            stdDataLib = stdDataLib+ "library  OCTET endlib\n"; //  we should (one day) generate this line dynamically

            ofile.write("(*---  Standard Lotos Datatypes  ---*)\n");
            ofile.write(stdDataLib);
            ofile.write("\n(*---  Generated Lotos Datatypes  ---*)\n");
            ofile.write(sysCal.getDataLib());
            ofile.write(sysChec.getDataLib());



            // we merge the map of caller and checked



            HashMap calMsgTypeMap = sysCal.getChanTypeInfo();
            HashMap checMsgTypeMap = sysChec.getChanTypeInfo();

            // The checked map uses the generic caller channel as a key. It is given the calling
            // service's channel name before the merge, so both maps refer to the same channel.
            checMsgTypeMap =   myStrUtil.changeKey(checMsgTypeMap, "Chan__CALLER", "Chan_"+  context.getService_calling());

            myStrUtil.mergeArrayListMap(calMsgTypeMap, checMsgTypeMap);

            // now write the datatype libraries
            writeDataTypesInFile(sysCal);
            // There is one .lib file per library name, upper-cased. A name present in both systems
            // is written twice, and the checked system's version overwrites the caller's.
            writeDataTypesInFile(sysChec) ;


           ofile.write( "\nBEHAVIOUR\n");

            // we add the synchronization
            ofile.write(synchro+"\n");
            ofile.write( "WHERE\n");

            // CAREFULL we have to instanciate the caller HYA THE EFFECTIVE CALLER  IN THE WHOLE TEXT

            // and if when the "tocheck " == "calling"
            String effectiveCheckedName = context.getService_tocheck();
            // The caller's placeholders point to the service to check, which now holds the
            // required name. The checked system's placeholders point to the calling service.
            ofile.write(redirectCallerInString(sysCal.toString(),effectiveCheckedName)+"\n"  );

            ofile.write(redirectCallerInString(sysChec.toString(),effectiveChanName)+"\n"  );

            ofile.write( "ENDSPEC\n");


            ofile.close();

        } catch (Exception e)   { e.printStackTrace(); return;	}

        System.out.print("\n        yep yep, Lotos specification files generated in "+context.getOutputdir()+"\n\n");
        System.out.print(" ... kenavo ...\n\n");



    }

    /**
     * Instanciate the caller with the name of the effective callee
     * @param alphaChec
     * @param scalling
     * @return
     */
    static  ArrayList  instantiateCaller(ArrayList alphaChec, String scalling)     {

       return     myStrUtil.changeArrayListValue(alphaChec, "Chan__CALLER", scalling);

    }



    static  void writeDataTypesInFile(LotosSystem cs) {
       try {
            Date creationDate = new Date(System.currentTimeMillis());
            Collection sns  =  cs.getSysDataLibrary() ;

            Iterator it = sns.iterator();

            while (it.hasNext()) {
                String csn = (String) it.next();
                FileWriter dtfile = new FileWriter( context.getOutputdir()+csn.toUpperCase()+ ".lib" );
                dtfile.write("(*--- "+creationDate.toString()+" ---*)\n");
                dtfile.write(cs.getDataLib(csn));
                dtfile.close();
            }
        }   catch (Exception e)    { e.printStackTrace();	}
    }


 static  void writeChanDataTypesInFile( HashMap chanTypeMap)     {
     try  {
            Date creationDate = new Date(System.currentTimeMillis());
            Collection typInfos  =  chanTypeMap.keySet() ;


            Iterator it = typInfos.iterator();


            while (it.hasNext())   {

                String cctn = (String) it.next();
                ArrayList cal = (ArrayList)  chanTypeMap.get(cctn) ;

                String cct = myDataProcessor.throwLeadingChan(cctn)  ;

                // ArrayList.remove(Object) drops the first element equal to the channel name. It
                // changes the list stored in the map itself, so a second pass over the same map
                // would find the name already gone.
                cal.remove(cctn) ;  // because the first element is the name of the channel itself.

                SimpleDataType curdtype =  myDataProcessor.makeServDataType( "_"+cct, cal)    ;

                String cdtn = myDataProcessor.makeChanTypeName(cctn);


                // The file name is the upper-cased channel type name, so two names differing only
                // in case write the same file.
                FileWriter dtfile = new FileWriter( context.getOutputdir()+cdtn.toUpperCase()+ ".lib" );
                dtfile.write("(*--- "+creationDate.toString()+" ---*)\n");
                dtfile.write(curdtype.toString());
                dtfile.close();
            }
        }   catch (Exception e)     {   e.printStackTrace();	}
    }

    static String redirectCallerInString(String origStr, String redirStr)     {

        // replaceAll takes a regular expression. The placeholder holds no metacharacters, but a
        // '$' or '\' in redirStr would be read as a group reference or escape. The two
        // placeholders do not overlap, so the order of the replacements does not matter.
        String res =  origStr.replaceAll("Chan__CALLER", "Chan_"+redirStr) ;
        res = res.replaceAll("MsgType__CALLER", "MsgType_"+redirStr) ;
        return res;
    }




   // <utility part for the loading of the user preferences>

  


    public static LotosContext loadUserProperties() throws IOException {
        return loadUserProperties(System.getProperty("user.dir") + "/lotos.userprefs");
    }

    public static LotosContext loadUserProperties(String userFileFullPath) throws IOException {
        // A missing preference file is only reported. An empty context is returned, and other
        // IOExceptions propagate.
        LotosContext context = new LotosContext();
        try {
            Properties userprop = new Properties() ;
            try (FileInputStream in = new FileInputStream(userFileFullPath)) {
                userprop.load(in);
            }

            context=  loadUserProperties(userprop);

        }
        catch (FileNotFoundException e){
            System.err.println("Preference file"+userFileFullPath+" not found");
            System.err.println("You should create this file for each experimentation");
            System.err.println("A sample file Sample.lotos.userprefs is available");
        }
        return context;
    }



    /**
     * Load the user preferences in the context variable
     * @return
     */
    public static LotosContext loadUserProperties(Properties userprop) {

         LotosContext context = new LotosContext();


        // getProperty returns null for a missing key, which turns into a path ending in "null".
        context.setSpecdir(System.getProperty("user.dir") + "/"+userprop.getProperty("costo.specdir"));
        context.setOutputdir(System.getProperty("user.dir") + "/"+userprop.getProperty("costo.outputdir"));

        context.setBase_comp(userprop.getProperty("costo.basecomp")) ;

        context.setCostobanner(userprop.getProperty("lotosBanner")) ;



        // These keys are mandatory. A missing key makes getProperty return null, and trim() then
        // throws a NullPointerException.
        context.setComp_tocheck(userprop.getProperty("comp.tocheck").trim()) ;
        context.setComp_calling(userprop.getProperty("comp.calling").trim()) ;

        context.setInstcomp_tocheck(userprop.getProperty("instcomp.tocheck").trim()) ;
        context.setInstcomp_caller(userprop.getProperty("instcomp.caller").trim()) ;

        context.setService_tocheck(userprop.getProperty("service.tocheck").trim()) ;
        context.setService_calling(userprop.getProperty("service.calling").trim()) ;
        context.setService_required(userprop.getProperty("service.required").trim()) ;

        return context;
    }

}
// </utility part for the loading of the user preferences>

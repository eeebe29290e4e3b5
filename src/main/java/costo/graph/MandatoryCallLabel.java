package costo.graph;

public class MandatoryCallLabel extends Label implements Extensible{
    private ServiceHook serviceHook;

    public MandatoryCallLabel(ServiceHook serviceHook){
        setServiceHook(serviceHook);
    }

    @Override
    public ServiceHook getServiceHook() {
        return serviceHook;
    }

    /**
     * Also overwrites channel, message, raw label and action type (MANDATORY_CALL) from the hook. A null hook
     * throws NullPointerException.
     */
    public void setServiceHook(ServiceHook serviceHook) {
        this.serviceHook = serviceHook;
        this.channel=serviceHook.getChannel();
        this.message=serviceHook.getServname();
        this.action_type=Spec.MANDATORY_CALL;
        rawLabel=serviceHook.toString();
    }
}

package costo.graph;

public class PipeOperatorLabel extends Label {
    private PipeOperator op;

    public PipeOperatorLabel(PipeOperator op){
        this.op=op;
        // Action type PIPE_OPERATOR marks a pipe label. The raw label is always the operator text, such as
        // "a<|>b".
        action_type=Spec.PIPE_OPERATOR;
    }

    public PipeOperator getOp() {
        return op;
    }
@Override
    public String getRawLabel() {
        return op.toString();
    }
}

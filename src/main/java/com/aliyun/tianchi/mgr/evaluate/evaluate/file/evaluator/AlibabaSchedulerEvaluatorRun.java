/*
 * init fills the lookup maps once and evaluate only reads them, building fresh per-machine loads
 * for each answer, so one runner can score many answers. move keeps a load in step with the
 * placement, and brokenRule tests a load against its machine's capacities and interference limits.
 * evaluate calls both on each answer line and once more per machine at the end. init must come
 * first, since evaluate sizes its arrays by timePoints, which series sets while parsing apps.
 */
package com.aliyun.tianchi.mgr.evaluate.evaluate.file.evaluator;

import com.google.common.base.Preconditions;
import com.google.common.collect.HashBasedTable;
import com.google.common.collect.HashMultiset;
import com.google.common.collect.Maps;
import com.google.common.collect.Multiset;
import com.google.common.collect.Table;
import com.google.common.io.CharStreams;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 调度评测: init reads the problem (machines, apps, instances with their starting placement and
 * interferences), evaluate applies the user's moves in order and returns the CPU costs, lower is
 * better. A broken rule throws with the line (or the instance or machine) and the rule.
 */
public class AlibabaSchedulerEvaluatorRun {

    /**
     * A load may exceed a capacity by up to 1e-9 before it breaks, so rounding in sums such as 0.1
     * + 0.2 against a capacity of 0.3 still fits.
     */
    private static final double EPS = 1e-9;
    /**
     * Order of Resources.rest, matching app columns 4 to 7 and machine capacity columns 2 to 5.
     */
    private static final String[] REST_NAMES = {"disk", "p", "m", "pm"};

    /** machine id -> capacities: cpu, mem, disk, p, m, pm */
    private final Map<String, double[]> machines = Maps.newLinkedHashMap();
    private final Map<String, Resources> apps = Maps.newHashMap();
    /** instance id -> app id */
    private final Map<String, String> instanceApps = Maps.newLinkedHashMap();
    /** instance id -> machine id, placed instances only */
    private final Map<String, String> startPlacement = Maps.newHashMap();
    /** appA, appB -> at most k instances of appB beside appA */
    private final Table<String, String, Integer> interferences = HashBasedTable.create();
    /**
     * Length of every cpu and mem series; it stays 0 until the first series is parsed.
     */
    private int timePoints;

    public void init(BufferedReader bufferedReader) throws IOException {
        final List<String> lines = CharStreams.readLines(bufferedReader);
        // Machines and apps first, so that the lines which refer to them may come in any order.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < lines.size(); i++) {
                // The -1 limit keeps trailing empty fields, so 'instance,i3,a2,' gives four fields
                // with the last one empty.
                final String[] fields = lines.get(i).trim().split(",", -1);
                final boolean resource = "machine".equals(fields[0]) || "app".equals(fields[0]);
                // Reported line numbers are the line's place in the file, whichever pass reads it.
                if (StringUtils.isNotBlank(lines.get(i)) && resource == (pass == 0)) {
                    try {
                        initLine(fields);
                    } catch (RuntimeException e) {
                        throw new IllegalArgumentException("standard file line " + (i + 1) + ": " + e.getMessage(), e);
                    }
                }
            }
        }
    }

    private void initLine(String[] fields) {
        // The key joins type and field count, so a known type with the wrong number of fields
        // falls to the default as an unknown record.
        switch (fields[0] + "/" + fields.length) {
            case "machine/8":
                final double[] capacities = new double[6];
                for (int i = 0; i < capacities.length; i++) {
                    capacities[i] = Double.parseDouble(fields[i + 2]);
                }
                machines.put(fields[1], capacities);
                break;
            case "app/8":
                final Resources app = new Resources(series(fields[2]), series(fields[3]));
                for (int i = 0; i < REST_NAMES.length; i++) {
                    app.rest[i] = Double.parseDouble(fields[i + 4]);
                }
                apps.put(fields[1], app);
                break;
            case "instance/4":
                Preconditions.checkArgument(apps.containsKey(fields[2]), "unknown app %s", fields[2]);
                // An empty machine field leaves the instance unplaced until the answer places it.
                Preconditions.checkArgument(fields[3].isEmpty() || machines.containsKey(fields[3]),
                        "unknown machine %s", fields[3]);
                instanceApps.put(fields[1], fields[2]);
                if (!fields[3].isEmpty()) {
                    startPlacement.put(fields[1], fields[3]);
                }
                break;
            case "interference/4":
                Preconditions.checkArgument(apps.containsKey(fields[1]), "unknown app %s", fields[1]);
                Preconditions.checkArgument(apps.containsKey(fields[2]), "unknown app %s", fields[2]);
                interferences.put(fields[1], fields[2], Integer.parseInt(fields[3]));
                break;
            default:
                throw new IllegalArgumentException("unknown record");
        }
    }

    private double[] series(String field) {
        final String[] values = field.split("\\|");
        // The first series fixes timePoints: after '1|0.5' sets it to 2, a series such as '1|1|1'
        // is rejected.
        if (timePoints == 0) {
            timePoints = values.length;
        }
        Preconditions.checkArgument(values.length == timePoints, "expected %s time points", timePoints);
        final double[] series = new double[values.length];
        for (int t = 0; t < series.length; t++) {
            series[t] = Double.parseDouble(values[t]);
        }
        return series;
    }

    public double evaluate(BufferedReader bufferedReader) throws IOException {
        // Clones of the evaluator share this runner, so every answer starts from copies of what init read.
        final Map<String, String> placement = Maps.newHashMap(startPlacement);
        final Map<String, Resources> loads = Maps.newLinkedHashMap();
        for (String machineId : machines.keySet()) {
            loads.put(machineId, new Resources(new double[timePoints], new double[timePoints]));
        }
        for (Map.Entry<String, String> entry : placement.entrySet()) {
            // The starting placement is loaded without checks; the final loop checks those
            // machines.
            move(loads.get(entry.getValue()), entry.getKey(), 1);
        }

        String line;
        for (int lineNo = 1; (line = bufferedReader.readLine()) != null; lineNo++) {
            if (StringUtils.isBlank(line)) {
                continue;
            }
            final String[] fields = line.trim().split(",", -1);
            Preconditions.checkArgument(fields.length == 2, "answer line %s: expected <instanceId>,<machineId>", lineNo);
            Preconditions.checkArgument(instanceApps.containsKey(fields[0]), "answer line %s: unknown instance %s",
                    lineNo, fields[0]);
            Preconditions.checkArgument(machines.containsKey(fields[1]), "answer line %s: unknown machine %s",
                    lineNo, fields[1]);
            // The instance is placed on the target before it leaves its source.
            move(loads.get(fields[1]), fields[0], 1);
            // Only the target is checked, because leaving a source only lowers its loads and
            // counts. An instance sent to the machine it already sits on is counted twice here,
            // then taken off once.
            final String broken = brokenRule(fields[1], loads.get(fields[1]));
            Preconditions.checkArgument(broken == null, "answer line %s: machine %s breaks %s", lineNo, fields[1], broken);
            // put returns the old machine, or null for an instance not yet placed.
            final String source = placement.put(fields[0], fields[1]);
            if (source != null) {
                move(loads.get(source), fields[0], -1);
            }
        }

        for (String instanceId : instanceApps.keySet()) {
            // With an empty answer, every instance left unplaced by the standard file fails here.
            Preconditions.checkArgument(placement.containsKey(instanceId), "instance %s is not placed", instanceId);
        }
        double costs = 0;
        for (Map.Entry<String, Resources> entry : loads.entrySet()) {
            // This is the first check of machines touched only by the starting placement.
            final String broken = brokenRule(entry.getKey(), entry.getValue());
            Preconditions.checkArgument(broken == null, "machine %s breaks %s", entry.getKey(), broken);
            if (!entry.getValue().apps.isEmpty()) {
                double machineCosts = 0;
                for (double cpu : entry.getValue().cpu) {
                    final double usage = cpu / machines.get(entry.getKey())[0];
                    // Up to half CPU use a time point costs 1; beyond that the cost grows
                    // exponentially. Use 0.75 gives 1 + 10 × (e^0.25 − 1) ≈ 3.840, and averaging
                    // that with a point at use 0.5 gives ≈ 2.420 for the machine.
                    machineCosts += 1 + 10 * (Math.exp(Math.max(0, usage - 0.5)) - 1);
                }
                costs += machineCosts / timePoints;
            }
        }
        return costs;
    }

    /** Adds (sign 1) or takes off (sign -1) an instance's resources to or from a machine's load. */
    private void move(Resources load, String instanceId, int sign) {
        final String appId = instanceApps.get(instanceId);
        final Resources app = apps.get(appId);
        for (int t = 0; t < timePoints; t++) {
            load.cpu[t] += sign * app.cpu[t];
            load.mem[t] += sign * app.mem[t];
        }
        for (int i = 0; i < REST_NAMES.length; i++) {
            load.rest[i] += sign * app.rest[i];
        }
        // setCount to zero drops the app from the multiset, which lets evaluate treat an empty
        // multiset as an empty machine.
        load.apps.setCount(appId, load.apps.count(appId) + sign);
    }

    /** Returns the first rule that the machine's load breaks, or null. */
    private String brokenRule(String machineId, Resources load) {
        final double[] capacities = machines.get(machineId);
        for (int t = 0; t < timePoints; t++) {
            // The checks run cpu and mem per time point, then rest, then interference, and the
            // first broken one is reported.
            if (load.cpu[t] > capacities[0] + EPS) {
                return "cpu at time point " + t;
            }
            if (load.mem[t] > capacities[1] + EPS) {
                return "mem at time point " + t;
            }
        }
        for (int i = 0; i < REST_NAMES.length; i++) {
            if (load.rest[i] > capacities[i + 2] + EPS) {
                return REST_NAMES[i];
            }
        }
        for (String appA : load.apps.elementSet()) {
            for (Map.Entry<String, Integer> rule : interferences.row(appA).entrySet()) {
                // When a rule names one app twice, the appA instance itself is among those
                // counted, so one more is allowed: 'a2,a2,0' permits one a2 instance, and two
                // break it.
                final int limit = rule.getValue() + (appA.equals(rule.getKey()) ? 1 : 0);
                if (load.apps.count(rule.getKey()) > limit) {
                    return "interference " + appA + "," + rule.getKey() + "," + rule.getValue();
                }
            }
        }
        return null;
    }

    /** cpu and mem per time point, then disk, p, m and pm: what an app needs, or what a machine holds. */
    private static class Resources {
        private final double[] cpu;
        private final double[] mem;
        private final double[] rest = new double[REST_NAMES.length];
        /** the apps of the instances on a machine */
        private final Multiset<String> apps = HashMultiset.create();

        /**
         * For an app the arrays are its parsed series and apps stays empty; for a machine load
         * they start at zero and move fills them.
         */
        private Resources(double[] cpu, double[] mem) {
            this.cpu = cpu;
            this.mem = mem;
        }
    }
}

#!/usr/bin/env python3
"""Finds the own files that compile: javac over src/main/java + stubs/java + R, drops every own file
with an error, and repeats until the rest compiles. Prints the files left out (for pom.xml's excludes)."""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(__file__), '..'))
cp = open('target/cp.txt').read().strip()
def java(root):
    return sorted(os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.java'))
own = java('src/main/java')
fixed = java('stubs/java') + java('target/generated-sources/r')
out, rounds = set(), 0
while True:
    rounds += 1
    files = [f for f in own if f not in out] + fixed
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-d', '/tmp/buildable-out',
                        '-cp', cp] + files, capture_output=True, text=True)
    bad = set(m for m in re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if r.returncode == 0 and not bad:
        break
    stub_bad = [b for b in bad if not b.startswith('src/main/java')]
    if stub_bad:
        sys.stderr.write(r.stderr[-5000:]); sys.exit('errors outside own code: %s' % stub_bad[:5])
    if not bad:
        sys.stderr.write(r.stderr[-3000:]); sys.exit('javac failed')
    out |= bad
    print('round %d: %d more out' % (rounds, len(bad)), file=sys.stderr)
print('%d of %d own files compile' % (len(own) - len(out), len(own)), file=sys.stderr)
for f in sorted(out):
    print(f[len('src/main/java/'):])
